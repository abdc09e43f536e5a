/*
 * Skill effect that spawns auto effect 498 and, after 0.6, applies makeHiddenAction(18, true). It
 * runs a group of move, controller and refresh actions, and Factory3.combine then appends a move
 * animation. A refresh back to 0 follows, and 0.6 later the hidden action is reversed. The chain
 * uses the scene timeline as its camera and is registered with the scene.
 */
package app.ui;

public final class BurstEffect2 extends SkillEffect {

   public BurstEffect2(Unit unit) {
      super(unit);
   }

   /**
    * The seven 1811 move actions have fifth arguments 133.33 apart, from 166.67 up to 966.67; the
    * 1810 action follows with 0.0.
    */
   @Override
   public final SkillEffect returnSelf1() {
       (this.pendingSequence = Factory3.combine(Chain.create().beginGroup().then(spawnAutoEffect(498)).delay(0.6F).then(makeHiddenAction(18, true)).endGroup().beginGroup().add(buildMoveAction((byte) 2, (short) 1811, 1, 14, 166.66667F, 0.9921875F, caster)).add(buildMoveAction((byte) 2, (short) 1811, 1, 14, 300.0F, 0.9921875F, caster)).add(buildMoveAction((byte) 2, (short) 1811, 1, 14, 433.33334F, 0.9921875F, caster)).add(buildMoveAction((byte) 2, (short) 1811, 1, 14, 566.6667F, 0.9921875F, caster)).add(buildMoveAction((byte) 2, (short) 1811, 1, 14, 700.0F, 0.9921875F, caster)).add(buildMoveAction((byte) 2, (short) 1811, 1, 14, 833.3333F, 0.9921875F, caster)).add(buildMoveAction((byte) 2, (short) 1811, 1, 14, 966.6667F, 0.9921875F, caster)).add(buildMoveAction((byte) 2, (short) 1810, 2, 14, 0.0F, 0.15625F, caster)).add(buildControllerAction(-1, 498, 0, 9, 8, 0.4F)).add(buildControllerAction(-1, 498, 1, 9, 8, 0.4F)).add(buildControllerAction(-1, 498, 2, 9, 8, 0.4F)).add(buildRefreshAction(14, 1)).beginSequence().delay(0.6F).beginGroup(), buildMoveAnimation(14, 2, 8, 0.016F, 0.048F, 0.30004883F, 0.0F)).add(buildRefreshAction(14, 0)).endGroup().beginGroup().delay(0.6F).then(makeHiddenAction(18, false)).endGroup().beginGroup().endGroup()).setCamera(this.scene.timeline);
       this.scene.setPendingChain(this.pendingSequence);
       return this;
   }
}
