/*
 * Builds the move's chain, starts it on the scene's timeline and sets it as the scene's pending
 * chain. Hidden flag 18 goes to true with the opening position step and back to false just before
 * the fade, so it stays true only while the moves, centre effect and spawned effect 419 play.
 */
package app.ui;

public final class SkillEffectType253 extends SkillEffect {
   public SkillEffectType253(Unit caster) {
      super(caster);
   }

   /**
    * The scale animation with 0.19995117 and -0.19995117 is joined to the chain built so far by
    * combineChains. Assigning inside the parentheses lets that one chain be both started and
    * passed on.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = ChainCombiner.combineChains(Chain.create().beginGroup().then(this.buildPositionAction(0, 0.4F)).or(makeHiddenAction(18, true)).endGroup().beginGroup()
            .then(this.buildMoveAction((byte)2, (short)1501, 1, 14, 0.0F, 0.8984375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1500, 2, 14, 0.0F, 0.78125F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1501, 1, 14, 250.0F, 0.8984375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1501, 1, 14, 500.0F, 0.8984375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1501, 1, 14, 750.0F, 0.8984375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, this.caster)).then(this.buildCenterEffect(2, 1, 1120.0F, 160.0F))
            .or(this.spawnAutoEffect(419)).then(this.buildControllerAction(-1, 419, 0, 9, 8, 0.5F)).then(this.buildControllerAction(-1, 419, 1, 9, 8, 0.5F)).then(this.buildRefreshAction(16, 1)),
            this.buildScaleAnimation(14, 2, 3, 0.016F, 0.096F, 0.19995117F, -0.19995117F)).or(makeHiddenAction(18, false)).then(this.buildFadeAction(0.3F, 0.0F))
            .then(this.buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup()).start(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
