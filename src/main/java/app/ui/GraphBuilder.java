/*
 * A skill effect whose returnSelf1 assembles a fixed chain of animation actions from the inherited
 * builders, starts it on the scene timeline and registers it with the scene as the pending chain.
 */
package app.ui;

public final class GraphBuilder extends SkillEffect {

    public GraphBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Three chains are combined, with the first two nested inside the outer call. The first
        // opens with a position action, then runs a scale animation, three caster move actions, a
        // centre effect alongside spawnAutoEffect(311), three controller actions for indices 0 to
        // 2, and a refresh. The second opens with another scale animation and repeats those steps
        // without the spawn, using 0 instead of 2 as the third move and centre arguments. The
        // third adds a fade and a refresh with 0 as its second argument, then an empty begin/end
        // block.
        this.pendingSequence = ChainCombiner.combineChains(
                ChainCombiner.combineChains(
                        Chain.create()
                                .begin()
                                .then(this.buildPositionAction(1, 0.4f))
                                .end()
                                .begin()
                                .then(this.buildScaleAnimation(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                                .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, super.caster))
                                .then(this.buildMoveAction((byte) 2, (short) 1530, 2, 16, 0.0f, 0.78125f, super.caster))
                                .then(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 833.3333f, 0.0f, super.caster))
                                .then(this.buildCenterEffect(2, 1, 160f, 640f))
                                .alongWith(this.spawnAutoEffect(311))
                                .then(this.buildControllerAction(-1, 311, 0, 11, 8, 0.5f))
                                .then(this.buildControllerAction(-1, 311, 1, 11, 8, 0.5f))
                                .then(this.buildControllerAction(-1, 311, 2, 11, 8, 0.5f))
                                .then(this.buildRefreshAction(16, 1)),
                        this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                        .then(this.buildScaleAnimation(14, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                        .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, super.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1530, 0, 16, 0.0f, 0.78125f, super.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1376, 0, 16, 833.3333f, 0.0f, super.caster))
                        .then(this.buildCenterEffect(0, 1, 160f, 640f))
                        .then(this.buildControllerAction(-1, 311, 0, 11, 8, 0.5f))
                        .then(this.buildControllerAction(-1, 311, 1, 11, 8, 0.5f))
                        .then(this.buildControllerAction(-1, 311, 2, 11, 8, 0.5f))
                        .then(this.buildRefreshAction(16, 1)),
                this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                .then(this.buildFadeAction(0.4f, 0.0f))
                .then(this.buildRefreshAction(16, 0))
                .end()
                .begin()
                .end();
        // The chain is started first and then stored as the scene's pending chain; returning this
        // lets a caller keep chaining calls.
        this.pendingSequence.play(super.scene.timeline);
        super.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
