/*
 * Builds one timed action chain for a skill effect and makes it the scene's pending chain when
 * returnSelf1 is called. It starts from a chain scaled by 0.6 and adds move, center and controller
 * actions for auto effect 488, plus decal and tint fades. Parts are blended and combined with 0.4
 * and 1.6 as third arguments, and the chain ends by setting refresh on slots 14 and 16 back to 0.
 */
package app.ui;

public final class SkillEffectType318 extends SkillEffect {
   public SkillEffectType318(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The decal fades come in pairs for slots 16 and 14 with the same rgb555 color 12684: the
      // first pair goes from 0 to 0.75 and the later pair from 0.75 back to 0. The tint on 4
      // likewise goes from 0 to 0.75 and back.
      this.pendingSequence = Chains.combine(Sequence.blend(ChainFactory.mix(CdFactory.createScaled(0.6F).then(this.buildRefreshAction(14, 1)).then(this.buildMoveAction((byte)2, (short)1763, 1, 14, 166.66667F, 0.9375F, this.caster)).then(this.buildCenterEffect(1, 0, 320.0F, 1600.0F)).then(this.buildCenterEffect(1, 1, 1280.0F, 480.0F)).then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 2833.3333F, 0.0F, this.caster)).then(this.buildMoveAction((byte)2, (short)1517, 2, 14, 83.333336F, 0.78125F, this.caster)).then(this.buildCenterEffect(2, 1, 560.0F, 640.0F)).with(this.spawnAutoEffect(488)).then(this.buildControllerAction(-1, 488, 0, 0, 8, 1.0F)).then(this.buildControllerAction(-1, 488, 2, 0, 8, 0.0F)).then(this.buildControllerAction(-1, 488, 1, 0, 8, 1.0F)).then(this.buildControllerAction(-1, 488, 3, 0, 8, 0.0F)).then(this.applyTint(4, 0, 0.0F, 0.75F, 0.05F)).then(this.buildDecalFade(16, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(12684))), this.buildDecalFade(14, 0.5F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(12684)), 0.4F).then(this.buildRefreshAction(16, 1)), this.buildMoveAnimation(16, 2, 13, 0.032F, 0.016F, 0.30004883F, 0.0F), 1.6F).then(this.buildDecalFade(16, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(12684))).then(this.buildDecalFade(14, 0.5F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(12684))), this.applyTint(4, 0, 0.75F, 0.0F, 0.05F)).then(this.buildRefreshAction(14, 0)).then(this.buildRefreshAction(16, 0)).scaleBy(0.6F).reverse().copy().reverse();
      // The chain is attached to the scene timeline before it is set as pending, and returnSelf1
      // returns this so calls can be chained.
      this.pendingSequence.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
