/*
 * Builds the caster's chain for effect 502 and changes several states at its opening that it sets
 * again at its close. Flags 0 and 1 go false then true, the decal fade on 16 runs 0 to 0.75 and
 * back, the tint runs 0 to 0.75 and back, and refresh 16 goes on then off. The chain is attached
 * to the scene timeline and set as the pending chain.
 */
package app.ui;

public final class SkillEffectType332 extends SkillEffect {

   public SkillEffectType332(final Unit skillUser) {
      super(skillUser);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // Each call overwrites pendingSequence. The move animation is passed to Chains.parallel
      // beside the chain built up to the group opened after the 0.2 delay, and the closing steps
      // follow it. Two of the moves share offset 666.6667 but use variants 2 and 1.
      this.pendingSequence = Chains.parallel(
            Chain.obtain()
               .beginGroup()
               .then(this.buildPositionAction(0, 0.6F))
               .then(this.applyTint(4, 0, 0.0F, 0.75F, 0.025F))
               .then(this.buildMoveAction((byte)2, (short)1421, 2, 16, 166.66667F, 0.9375F, this.caster))
               .then(this.buildMoveAction((byte)2, (short)1423, 2, 16, 333.33334F, 0.9375F, this.caster))
               .then(this.buildMoveAction((byte)2, (short)1423, 2, 16, 666.6667F, 0.9375F, this.caster))
               .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 666.6667F, 0.625F, this.caster))
               .thenRun(this.makeFlagAction(0, false))
               .thenRun(this.makeFlagAction(1, false))
               .then(this.buildDecalFade(16, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(0)))
               .thenRun(this.spawnAutoEffect(502))
               .then(this.buildControllerAction(-1, 502, 0, 11, 8, 0.4F))
               .then(this.buildControllerAction(-1, 502, 1, 11, 8, 0.4F))
               .then(this.buildControllerAction(-1, 502, 2, 11, 8, 0.4F))
               .then(this.buildControllerAction(-1, 502, 3, 11, 8, 0.4F))
               .then(this.buildControllerAction(-1, 502, 4, 11, 8, 0.4F))
               .then(this.buildRefreshAction(16, 1))
               .end()
               .delay(0.2F)
               .beginGroup(),
            this.buildMoveAnimation(16, 2, 1, 0.016F, 0.032F, -1.0F, 0.0F)
         )
         .thenRun(this.makeFlagAction(0, true))
         .thenRun(this.makeFlagAction(1, true))
         .then(this.buildDecalFade(16, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(0)))
         .then(this.applyTint(4, 0, 0.75F, 0.0F, 0.025F))
         .then(this.buildRefreshAction(16, 0))
         .delay(0.6F)
         .endGroup()
         .beginGroup()
         .endGroup();
      // Attach before play, so the sequence has a parent when it starts.
      this.pendingSequence.attach(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      // Returns this, so the call can be chained.
      return this;
   }
}
