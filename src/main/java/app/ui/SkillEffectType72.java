/*
 * Builds one skill effect's animation as a single chain of caster moves, tints, centre effects and
 * controller actions on auto effect 233, binds it to the scene's timeline and hands it to the
 * scene as its pending chain.
 */
package app.ui;

public final class SkillEffectType72 extends SkillEffect {
   public SkillEffectType72(Unit unit) {
      super(unit);
   }

   /**
    * The opening tint runs from 0 to 0.25 and the closing one from 0.25 back to 0. The decal fade
    * likewise rises to 0.5 and falls back. The branch waits 1.8 before the third controller action
    * on 233.
    */
   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = ChainCombiner.combineChains(Chains.append(Chain.create().beginGroup().add(this.applyTint(4, 960, 0.0F, 0.25F, 0.125F)).add(this.buildPositionAction(0, 0.6F)).endGroup().beginGroup().add(this.buildMoveAction((byte)2, (short)1480, 1, 16, 0.0F, 0.9375F, this.caster)).add(this.buildMoveAction((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, this.caster)).add(this.buildCenterEffect(1, 0, 0.0F, 1440.0F)).add(this.buildMoveAction((byte)2, (short)1418, 3, 16, 0.0F, 0.625F, this.caster)).add(this.buildMoveAction((byte)2, (short)1376, 3, 16, 1666.6666F, 0.0F, this.caster)).add(this.buildCenterEffect(3, 0, 0.0F, 1440.0F)).add(this.buildMoveAction((byte)2, (short)1358, 2, 14, 1666.6666F, 0.9375F, this.caster)).add(this.buildMoveAction((byte)2, (short)1358, 2, 14, 1916.6666F, 0.390625F, this.caster)).fork(this.spawnAutoEffect(233)).add(this.buildControllerAction(-1, 233, 0, 11, 9, 0.4F)).add(this.buildControllerAction(-1, 233, 1, 11, 9, 0.4F)).branch().pause(1.8F).beginGroup().add(this.buildControllerAction(-1, 233, 2, 9, 8, 0.4F)), this.buildDecalFade(14, 0.25F, 0.0F, 0.5F, BinaryDecoding.rgb555ToColor(32767))), this.buildDecalFade(14, 0.25F, 0.5F, 0.0F, BinaryDecoding.rgb555ToColor(32767))).add(this.applyTint(4, 960, 0.25F, 0.0F, 0.125F)).pause(0.6F).endGroup().beginGroup().endGroup()).bind(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      // Returns the effect itself so the caller can keep chaining.
      return this;
   }
}
