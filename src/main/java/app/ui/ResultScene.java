/*
 * Builds one effect chain for the caster with no branching on caster state, starts it on the scene
 * timeline and registers it with setPendingChain. An opening parallel block runs a position
 * action. A second block spawns effect 176 and drives it with three controller actions while a
 * refresh, a scale animation and two caster moves run. That chain goes with a third move into
 * ChainCombiner.combineChains before the fade and closing refresh are appended.
 */
package app.ui;

public final class ResultScene extends SkillEffect {
    public ResultScene(final Unit casterIn) {
        super(casterIn);
    }

    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(

                                Chain.create().beginParallel()

                                        .add(this.buildPositionAction((byte) 1, 0.4F)).end().beginParallel()

                                        .attach(this.spawnAutoEffect(176))

                                        .add(this.buildControllerAction(-1, 176, (byte) 0, (byte) 11, (byte) 8, 0.5F))

                                        .add(this.buildControllerAction(-1, 176, (byte) 1, (byte) 11, (byte) 8, 0.5F))

                                        .add(this.buildControllerAction(-1, 176, (byte) 2, (byte) 11, (byte) 8, 0.5F))

                                        .add(this.buildRefreshAction((byte) 16, (byte) 1))

                                        .add(this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))

                                        .add(this.buildMoveAction((byte) 2, (short) 1437, (byte) 1, (byte) 16, 0.0F, 0.859375F, this.caster))

                                        .add(this.buildMoveAction((byte) 2, (short) 1436, (byte) 2, (byte) 16, 100.0F, 0.0F, this.caster))

                        , this.buildMoveAction((byte) 2, (short) 1420, (byte) 1, (byte) 16, 100.0F, 0.8984375F, this.caster))

                        .add(this.buildFadeAction(0.4F, 0.0F))

                        .add(this.buildRefreshAction((byte) 16, (byte) 0))

                        .end().beginParallel().end())

                        .start(this.scene.timeline);
        // pendingSequence holds the builder's final result, the same object start was called on.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
