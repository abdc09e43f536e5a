/*
 * Skill effect that builds a two-part animation chain for its caster, starting from a chain scaled
 * by 0.6. It binds the chain to the scene timeline and sets it as the scene's pending chain.
 */
package app.ui;

public final class ChainedPanelFactory2 extends SkillEffect {
   public ChainedPanelFactory2(Unit caster) {
      super(caster);
   }

   @Override
   public final SkillEffect returnSelf1() {
      // The first segment combines a move with a scale animation and adds a position step. The
      // second merges auto effect 1000 with controller actions and another scale animation, then
      // adds a fade action built with 0.4 and 0 and a refresh action.
      Chain sequence = ChainCombiner.combineChains(ChainCombiner.combineChains(CdFactory.createScaled(0.6F).add(this.buildMoveAction((byte)2, (short)1507, 1, 14, 0.0F, 0.8984375F, this.caster)),
            this.buildScaleAnimation(14, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).add(this.buildPositionAction(1, 0.3F)).end().begin()
            .add(this.buildMoveAction((byte)2, (short)1508, 2, 16, 0.0F, 0.9375F, this.caster)).merge(this.spawnAutoEffect(1000)).add(this.buildRefreshAction(16, 1))
            .add(this.buildControllerAction(-1, 1000, 0, 11, 8, 0.5F)).add(this.buildControllerAction(-1, 1000, 1, 11, 8, 0.5F)),
            this.buildScaleAnimation(16, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).add(this.buildFadeAction(0.4F, 0.0F)).add(this.buildRefreshAction(16, 0)).end().begin()
            .end();
      // The stored chain is the one bound to the timeline and handed to the scene, so all three
      // refer to one object.
      this.pendingSequence = sequence;
      sequence.bind(this.scene.timeline);
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }
}
