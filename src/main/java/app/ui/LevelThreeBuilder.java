/*
 * Builds a longer skill animation chain for the caster that tints, moves, plays auto effect 525
 * and runs two decal fades, then registers it on the scene timeline and as the pending chain.
 */
package app.ui;

public final class LevelThreeBuilder extends SkillEffect {
    public LevelThreeBuilder(final Unit caster) {
        super(caster);
    }

    /**
     * Tints pair up, going from 0 to 0.8125 and back twice, with flag actions set around each
     * pair. Refresh 16 is set to 1 mid-chain and back to 0 near the end. Both decal fades use the
     * same rgb555 colour, with their third and fourth arguments swapped (0.0 then 0.625, and 0.625
     * then 0.0). The chain is one expression, so pendingSequence is assigned before
     * setPendingChain reads it.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainCombiner.combineChains(Factory3.join(Builder.blend(CdFactory
                                .createScaled(0.6f)
                                .also(makeWhiteTintAction(28))
                                .also(makeFlagAction(2, true))
                                .then(applyTint(4, 0, 0.0f, 0.8125f, 0.075f))
                                .also(makeFlagAction(0, false))
                                .next().mark()
                                .also(makeFlagAction(1, false))
                                .then(applyTint(3, 0, 0.8125f, 0.0f, 0.075f))
                                .then(buildDelayAction(2, 16, 0, 0.384f))
                                .then(buildMoveAction((byte) 2, (short) 1480, 1, 14, 0.0f, 0.9375f, this.caster))
                                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1500.0f, 0.0f, this.caster))
                                .then(buildCenterEffect(1, 1, 960.0f, 480.0f))
                                .then(buildMoveAction((byte) 2, (short) 1461, 2, 16, 666.6667f, 0.9375f, this.caster))
                                .then(buildMoveAction((byte) 2, (short) 1452, 2, 16, 1333.3334f, 0.9375f, this.caster))
                                .also(spawnAutoEffect(525))
                                .then(buildControllerAction(-1, 525, 0, 0, 0, 0.0f)), buildControllerAction(-1, 525, 1, 0, 0, 0.0f), 0.6f)
                        .then(buildControllerCopy(525, 2, 9, 11, 0.5f, 480.0f))
                        .then(buildRefreshAction(16, 1))
                        .next().next().flip().pause(1.2f).mark()
                        .then(buildPositionAction(1, 0.6f))
                        .then(buildMoveAnimation(16, 2, 4, 0.016f, 0.048f, 0.19995117f, 0.0f)), buildDecalFade(16, 1.0f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(32389))
                ), applyTint(3, 0, 0.0f, 0.8125f, 0.075f))
                .also(makeFlagAction(1, true))
                .then(buildDecalFade(16, 1.0f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(32389)))
                .then(buildRefreshAction(16, 0))
                .then(applyTint(2, 0, 0.8125f, 0.0f, 0.075f)).also(makeFlagAction(0, true))
                .pause(0.6f).next().mark().next())
                .attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
