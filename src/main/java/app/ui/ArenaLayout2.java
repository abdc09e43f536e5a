/*
 * Builds and starts a skill's visual sequence for its caster. returnSelf1 assembles one timed
 * chain of move actions, an auto effect 461 with four controller actions, two decal fades and a
 * tint, a pause, and a second group of five move actions, a refresh and a move animation. It
 * combines that chain with one more controller action, then fades the decals and tint back, waits,
 * resets the refresh, and hands the result to the scene.
 */
package app.ui;

public final class ArenaLayout2 extends SkillEffect {
   public ArenaLayout2(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The fades and tint run 0 to 0.75 early and 0.75 back to 0 near the end, so they return to
      // their start. The five 1475 move actions are spaced 166.67 apart (0, 166.67, 333.33, 500,
      // 666.67) and alternate between 1 and 2. buildRefreshAction(16, 1) is matched by
      // buildRefreshAction(16, 0) at the tail.
      this.pendingSequence = ChainCombiner.combineChains(
              CdFactory.createScaled(0.6F)
                      .then(this.buildMoveAction((byte) 2, (short) 1504, 1, 14, 0.0F, 0.9375F, this.caster))
                      .then(this.buildMoveAction((byte) 2, (short) 1505, 2, 14, 1166.6666F, 0.9375F, this.caster))
                      .join(this.spawnAutoEffect(461))
                      .then(this.buildControllerAction(-1, 461, 2, 9, 8, 0.4F))
                      .then(this.buildControllerAction(-1, 461, 3, 9, 8, 0.4F))
                      .then(this.buildControllerAction(-1, 461, 4, 9, 8, 0.4F))
                      .then(this.buildControllerAction(-1, 461, 1, 9, 8, 0.4F))
                      .then(this.buildDecalFade(14, 1.0F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767)))
                      .then(this.buildDecalFade(16, 1.0F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767)))
                      .then(this.applyTint(4, 32767, 0.0F, 0.75F, 0.1F))
                      .close()
                      .beginParallel()
                      .delay(0.6F)
                      .close()
                      .beginParallel()
                      .then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0F, 0.8984375F, this.caster))
                      .then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 166.66667F, 0.8984375F, this.caster))
                      .then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.8984375F, this.caster))
                      .then(this.buildMoveAction((byte) 2, (short) 1475, 2, 16, 500.0F, 0.8984375F, this.caster))
                      .then(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 666.6667F, 0.8984375F, this.caster))
                      .then(this.buildRefreshAction(16, 1))
                      .then(this.buildMoveAnimation(16, 2, 10, 0.0F, 0.048F, 0.8000488F, 0.0F)),
              this.buildControllerAction(-1, 461, 0, 11, 8, 0.4F)
      )
              .then(this.buildDecalFade(14, 1.0F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
              .then(this.buildDecalFade(16, 1.0F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))
              .then(this.applyTint(4, 32767, 0.75F, 0.0F, 0.1F))
              .delay(0.6F)
              .then(this.buildRefreshAction(16, 0))
              .close()
              .beginParallel()
              .close();
      // The finished chain is kept in pendingSequence, and that same object is attached to the
      // scene timeline and then set as the scene's pending chain.
      this.pendingSequence.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      // Returns this instance, so the caller gets the effect with its chain already in place.
      return this;
   }
}
