/*
 * Builds one skill animation for the caster in two phases and queues it on the scene. The first
 * phase sets refresh on 14, moves the caster and places two center effects. The second raises tint
 * 2 to 0.8125, spawns auto effect 390, drives its controller copies 3 and 4 (blended at 0.32) and
 * its controllers 0 to 2, and switches flags while it runs. A closing block lowers the tint, sets
 * refresh on 14 and 16 back to 0 and fades over 0.4.
 */
package app.ui;

public final class SkillEffectType224 extends SkillEffect {
   public SkillEffectType224(Unit unit) {
      super(unit);
   }

   /**
    * Each 1376 move ends with 0 and shares its third argument with the move before it. The 1450
    * move pairs with the 1376 move at 833.33 on 1, and the 1407 move pairs with the 1376 move at
    * 1166.67 on 2. Flag 2 on and flags 0 and 1 off are set before the 390 controllers and reversed
    * after the move animation on 16.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = ChainSteps.attach(Sequence.blend(ChainLinks.link(Chain.create().commit()
            .then(this.buildPositionAction(0, 0.4F)).then(this.buildRefreshAction(14, 1))
            .then(this.buildMoveAnimation(14, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F))
            .then(this.buildMoveAction((byte) 2, (short) 1450, 1, 14, 0.0F, 0.859375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 833.3333F, 0.0F, this.caster))
            .then(this.buildCenterEffect(1, 0, 0.0F, 800.0F))
            .then(this.buildMoveAction((byte) 2, (short) 1407, 2, 14, 666.6667F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1376, 2, 14, 1166.6666F, 0.0F, this.caster)),
            this.buildCenterEffect(2, 0, 640.0F, 480.0F))
            .then(this.buildMoveAnimation(14, 2, 1, 0.016F, 0.064F, 2.0F, 0.0F)).then(this.buildPositionAction(1, 0.55F))
            .then(this.applyTint(2, 0, 0.0F, 0.8125F, 0.05F)).alternate(this.spawnAutoEffect(390))
            .then(this.buildControllerCopy(390, 3, 9, 11, 0.5F, 192.0F)),
            this.buildControllerCopy(390, 4, 9, 11, 0.5F, 192.0F), 0.32F)
            .alternate(this.makeWhiteTintAction(1)).then(this.buildDelayAction(2, 0, 4, 0.016F))
            .alternate(this.makeFlagAction(2, true)).alternate(this.makeFlagAction(0, false))
            .alternate(this.makeFlagAction(1, false))
            .then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 166.66667F, 0.9375F, this.caster))
            .then(this.buildControllerAction(-1, 390, 0, 11, 8, 0.5F))
            .then(this.buildControllerAction(-1, 390, 1, 11, 8, 0.5F))
            .then(this.buildControllerAction(-1, 390, 2, 11, 8, 0.5F)).then(this.buildRefreshAction(16, 1)),
            this.buildMoveAnimation(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F))
            .alternate(this.makeFlagAction(1, true)).alternate(this.makeFlagAction(0, true))
            .alternate(this.makeFlagAction(2, false)).end().commit()
            .then(this.applyTint(2, 0, 0.8125F, 0.0F, 0.05F)).then(this.buildRefreshAction(14, 0))
            .then(this.buildRefreshAction(16, 0)).then(this.buildFadeAction(0.4F, 0.0F))
            .end().commit().end()).bindTo(this.scene.timeline);
      // The chain was bound to the timeline inside the assignment above, so scheduling runs only
      // after binding.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
