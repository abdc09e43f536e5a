/*
 * Builds the move's chain in one expression, attaches it to the scene's timeline and sets it as
 * pending. From the inside out: a position step, then a group with a move animation, five move
 * actions, spawned effect 468 and four controllers. ChainFactory.chain adds the fifth controller
 * with 0.8 and refresh 1, Chains.sequence adds a scale animation, and refresh 0 and a fade close
 * it.
 */
package app.ui;

public final class SkillEffectType302 extends SkillEffect {
   public SkillEffectType302(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      Chain lastChain = Chains.sequence(ChainFactory.chain(Chain.create().beginGroup().append(this.buildPositionAction(1, 0.4F)).endGroup().beginGroup().append(this.buildMoveAnimation(14, 2, 3, 0.016F, 0.096F, 1.0F, 0.0F)).append(this.buildMoveAction((byte)2, (short)1411, 1, 16, 333.33334F, 0.9375F, this.caster)).append(this.buildMoveAction((byte)2, (short)1376, 1, 16, 1250.0F, 0.0F, this.caster)).append(this.buildMoveAction((byte)2, (short)1447, 2, 16, 0.0F, 0.78125F, this.caster)).append(this.buildMoveAction((byte)2, (short)1420, 1, 16, 1000.0F, 0.9375F, this.caster)).append(this.buildMoveAction((byte)2, (short)1424, 2, 16, 1000.0F, 0.78125F, this.caster)).trigger(this.spawnAutoEffect(468)).append(this.buildControllerAction(-1, 468, 3, 11, 8, 0.5F)).append(this.buildControllerAction(-1, 468, 4, 11, 8, 0.5F)).append(this.buildControllerAction(-1, 468, 2, 11, 8, 0.5F)).append(this.buildControllerAction(-1, 468, 1, 11, 8, 0.5F)), this.buildControllerAction(-1, 468, 0, 11, 8, 0.5F), 0.8F).append(this.buildRefreshAction(16, 1)), this.buildScaleAnimation(16, 2, 2, 0.0F, 0.032F, -0.19995117F, 0.19995117F)).append(this.buildRefreshAction(16, 0)).append(this.buildFadeAction(0.4F, 0.0F)).endGroup().beginGroup().endGroup();
      // The field is set first because setPendingChain is passed the field, not the local
      // variable.
      this.pendingSequence = lastChain;
      lastChain.setLayer(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
