/*
 * Builds one timed animation chain for the host's skill effect, starts it on the scene's timeline
 * and hands it to the scene as its pending chain.
 */
package app.ui;

public final class HallLayerOne extends SkillEffect {
    public HallLayerOne(Unit host) {
        super(host);
    }

    /**
     * The chain runs as sequential parallel blocks. First it sets the position and sets refresh 14
     * to 1. Next it hides target 14 while the moves, scale animations and centre effects run, then
     * shows it again. Last it sets refresh 14 back to 0 alongside a fade, followed by an empty
     * block. It returns this.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainFactory.attach(ChainCombiner.combineChains(Chain.createSequence()
                .beginParallel()
                .add(buildPositionAction(0, 0.40f))
                .add(buildRefreshAction(14, 1))
                .end()
                .beginParallel()
                .addTween(makeHiddenAction(14, true))
                .add(buildMoveAction((byte) 2, (short) 1414, 1, 14, 0.0f, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1414, 1, 14, 666.6667f, 0.9375f, caster)),
                buildScaleAnimation(14, 2, 2, 0.016f, 0.128f, -0.5f, -0.5f))
                .add(buildMoveAction((byte) 2, (short) 1483, 1, 14, 0.0f, 0.9375f, caster))
                .add(buildCenterEffect(1, 0, 0.0f, 800.0f))
                .add(buildCenterEffect(1, 1, 0.0f, 640.0f)),
                buildScaleAnimation(14, 2, 1, 0.016f, 0.256f, -0.89990234f, -0.89990234f), 0.64f)
                .addTween(makeHiddenAction(14, false))
                .end()
                .end()
                .end()
                .beginParallel()
                .add(buildRefreshAction(14, 0))
                .add(buildFadeAction(0.40f, 0.0f))
                .end()
                .beginParallel()
                .end()).start(scene.timeline);

        // The chain has already started when the scene receives it. The scene and pendingSequence
        // hold the same object.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
