/*
 * Builds the heal skill's visual effect for the caster as one chain and schedules it on the scene.
 * The chain runs position, refresh and move steps, seven controller steps on effect 659, a scale
 * animation, a fade and a final refresh.
 */
package app.ui;

public final class HealEffectBuilder extends SkillEffect {

   public HealEffectBuilder(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The chain opens with a position step and refresh flag 1, and spawns effect 659 alongside
      // them.
      Chain effect = Chain.create().begin().then(this.buildPositionAction(0, 0.3F)).then(this.buildRefreshAction(14, 1))
         .with(this.spawnAutoEffect(659));
      effect = effect.then(this.buildMoveAction((byte)2, (short)1863, 1, 14, 0.0F, 0.9921875F, this.caster));
      effect = effect.then(this.buildMoveAction((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.caster));
      effect = effect.then(this.buildMoveAction((byte)2, (short)1863, 2, 14, 1166.6666F, 0.9921875F, this.caster));
      effect = effect.then(this.buildCenterEffect(2, 0, 1136.0F, 1424.0F));
      effect = effect.then(this.buildMoveAction((byte)2, (short)1376, 2, 14, 2500.0F, 0.0F, this.caster));
      // Controller steps on effect 659 run in index order 0, 1, 3, 5, 2, 4; index 6 is blended in
      // below.
      effect = effect.then(this.buildControllerAction(-1, 659, 0, 9, 8, 0.25F));
      effect = effect.then(this.buildControllerAction(-1, 659, 1, 9, 8, 0.25F));
      effect = effect.then(this.buildControllerAction(-1, 659, 3, 9, 8, 0.25F));
      effect = effect.then(this.buildControllerAction(-1, 659, 5, 9, 8, 0.25F));
      effect = effect.then(this.buildControllerAction(-1, 659, 2, 9, 8, 0.25F));
      effect = effect.then(this.buildControllerAction(-1, 659, 4, 9, 8, 0.25F));
      // Index 6 is blended onto the chain with weight 0.12 instead of simply appended.
      effect = Sequence.blend(effect, this.buildControllerAction(-1, 659, 6, 9, 8, 0.25F), 0.12F);
      // The scale animation is merged into the whole chain built so far, not appended after it.
      effect = ChainMerger.merge(effect, this.buildScaleAnimation(14, 2, 1, 0.0F, 0.64F, 0.100097656F, -0.100097656F));
      effect = effect.then(this.buildFadeAction(0.3F, 0.0F));
      effect = effect.then(this.buildRefreshAction(14, 0));
      // Finished, then an empty begun block is finished too, closing the chain before it is
      // scheduled.
      effect = effect.finish().begin().finish();
      this.pendingSequence = effect;
      // The chain is attached to the timeline and then registered as the scene's pending chain.
      // this is returned so calls can be chained.
      effect.attachTo(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
