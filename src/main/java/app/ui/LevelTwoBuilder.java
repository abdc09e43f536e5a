/*
 * Builds a skill animation chain for the caster and registers it on the scene timeline and as the
 * pending chain.
 */
package app.ui;

public final class LevelTwoBuilder extends SkillEffect {
    public LevelTwoBuilder(final Unit caster) {
        super(caster);
    }

    /**
     * Three move steps lead in, followed by a position action, refresh 16 set to 1, and auto
     * effect 695 driven by controller actions with third arguments 2, 1 and 4. These are blended
     * with the 0 variant at 0.6 and joined with a scale animation. Refresh 16 then returns to 0,
     * and buildFadeAction(0.4, 0.0) closes the chain.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Factory3.join(Builder.blend(ChainCombiner.combineChains(Chain.create()
                                .mark()
                                .then(buildMoveAction((byte) 2, (short) 1414, 1, 16, 0.0f, 0.9921875f, this.caster))
                                .then(buildMoveAction((byte) 2, (short) 1432, 2, 16, 416.66666f, 0.9921875f, this.caster))
                                , buildMoveAction((byte) 2, (short) 1548, 1, 16, 666.6667f, 0.9921875f, this.caster))
                        .then(buildPositionAction(1, 0.4f))
                        .then(buildRefreshAction(16, 1))
                        .also(spawnAutoEffect(695))
                        .then(buildControllerAction(-1, 695, 2, 11, 8, 0.5f))
                        .then(buildControllerAction(-1, 695, 1, 11, 8, 0.5f))
                        .then(buildControllerAction(-1, 695, 4, 11, 8, 0.5f)), buildControllerAction(-1, 695, 0, 11, 8, 0.5f), 0.6f),
                buildScaleAnimation(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f))
                .then(buildRefreshAction(16, 0))
                .then(buildFadeAction(0.4f, 0.0f))
                .next().mark().next())
                .attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
