/*
 * Builds the caster's skill animation in three stages and submits it. Each stage adds two move
 * actions and two controller actions on effect 199 to the previous chain. The chain is then
 * passed, with the same scale animation and a float that grows by 0.4 per stage (0.4, 0.8, 1.2),
 * to ChainFactory.wrapChain for the first stage and to EffectWrapper.blend for the next two. A
 * last stage closes the blocks and adds refresh actions. The finished chain is kept in
 * pendingSequence and handed to Pipeline3.
 */
package app.ui;

public final class BurstEffect extends SkillEffect {
   public BurstEffect(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The opening runs a position action with (0, 0.6) and then a parallel block. That block
      // holds two moves, the second offset by 250, and effect 199 spawned with controller actions
      // at 0.4.
      Chain opening = ChainFactory.wrapChain(
         Chain.create()
            .beginParallel()
            .then(this.buildPositionAction(0, 0.6F))
            .endBlock()
            .beginParallel()
            .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 250.0F, 0.9375F, this.caster))
            .add(this.spawnAutoEffect(199))
            .then(this.buildControllerAction(-1, 199, 0, 11, 8, 0.4F))
            .then(this.buildControllerAction(-1, 199, 2, 11, 8, 0.4F)),
         this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F),
         0.4F
      );
      // The move offsets in each stage run 0, 250, then 0, 166.67, then 0, 500, and the second
      // move alternates argument 2 and 1.
      Chain second = EffectWrapper.blend(
         opening
            .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, this.caster))
            .then(this.buildControllerAction(-1, 199, 0, 11, 8, 0.525F))
            .then(this.buildControllerAction(-1, 199, 1, 11, 8, 0.525F)),
         this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F),
         0.8F
      );
      Chain third = EffectWrapper.blend(
         second
            .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 500.0F, 0.9375F, this.caster))
            .then(this.buildControllerAction(-1, 199, 0, 11, 8, 0.275F))
            .then(this.buildControllerAction(-1, 199, 2, 11, 8, 0.275F)),
         this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F),
         1.2F
      );
      // The last stage adds one move, two controller actions at 0.4, the scale animation and
      // refresh(16, 1), then closes three blocks. A parallel block then runs refresh(16, 0) with a
      // 0.6 delay, and an empty parallel block follows it.
      this.pendingSequence = third
         .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0F, 0.9375F, this.caster))
         .then(this.buildControllerAction(-1, 199, 0, 11, 8, 0.4F))
         .then(this.buildControllerAction(-1, 199, 1, 11, 8, 0.4F))
         .then(this.buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
         .then(this.buildRefreshAction(16, 1))
         .endBlock()
         .endBlock()
         .endBlock()
         .beginParallel()
         .then(this.buildRefreshAction(16, 0))
         .delay(0.6F)
         .endBlock()
         .beginParallel()
         .endBlock();
      this.pendingSequence.setLayer(Pipeline3.MAIN_LAYER);
      Pipeline3.submit(this.pendingSequence);
      // Returning this lets a caller keep the effect, whose sequence stays in pendingSequence.
      return this;
   }
}
