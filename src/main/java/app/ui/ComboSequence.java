/*
 * A skill effect whose returnSelf1 builds one long nested animation sequence, starts it on the
 * main pipeline and registers it.
 */
package app.ui;

public final class ComboSequence extends SkillEffect {

    public ComboSequence(Unit c) { super(c); }

    @Override public final SkillEffect returnSelf1() {
        // Built from the inside out. First come a parallel white tint and caster move, then tint 2
        // going 0 to 1 and tint 3 going 1 to 0, a position step, and flags 0 and 1 cleared with
        // flag 2 set, all combined with a delay action. Refresh action (14, 1), a loop and a 0.52
        // delay follow. Next come caster moves, three center effects and auto effect 224 with four
        // controller steps, blended with a move animation. At the end the tints reverse, flags 0
        // and 1 are set and flag 2 cleared, refresh (14, 0) runs, and a fade is appended last.
        this.pendingSequence = Chains.append(
        Factory3.create(
        Sequence.blend(
            Sequence.blend(
            ChainFactory.wrap(
                ChainCombiner.combineChains(
                    Chain.create().beginParallel()
                    .with(makeWhiteTintAction(9))
                    .add(buildMoveAction((byte) 2, (short) 1976, 1, 14, 0, 0.9921875f, caster)),
                    applyTint(2, 0, 0.0f, 1.0f, +0.025f)).add(
                applyTint(3, 0, 1.0f, 0.0f, 0.025f)).add(
                buildPositionAction(0, 0.4f))
                .with(makeFlagAction(0, false))
                .with(makeFlagAction(1, false))
                .with(makeFlagAction(2, true)),
                buildDelayAction(4, -30, 0,  2.24f), 0.12f)
            .add(buildRefreshAction(14, 1))
            .build().build().loop()
            .delay(0.52f)
            .start()
                .add(buildPositionAction(1, 1.45f))
                .add(buildMoveAction((byte) 2, (short) 1424, 1, 14, 0, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0, caster))
                .add(buildMoveAction((byte) 2, (short) 1963, 2, 14, 0, 0.78125f, caster))
                .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 833.3333f, 0.9921875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1420, 1, 16, 916.6667f, 0.9921875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 1000, 0.9921875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1420, 1, 16, 1083.3334f, 0.9921875f, caster))
            .add(buildCenterEffect(1, 0, 0.0f, 800.0f))
            .add(buildCenterEffect(1, 1, 1280.0f, 320.0f))
            .add(buildCenterEffect(2, 1, 960.0f, 640.0f))
                .with(spawnAutoEffect(224))
                        .add(buildControllerAction(-1, 224, 0, 9, 11, 0.5f))
                        .add(buildControllerAction(-1, 224, 1, 11, 8, 0.5f))
                        .add(buildControllerAction(-1, 224, 2, 9, 8, 0.5f)),
                        buildControllerAction(-1, 224, 3, 9, 8, 0.5f), 0.8f),
            buildMoveAnimation(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0.0f), 1.96f),
        applyTint(3, 0, 0.0f, 1.0f, 0.05f))
        .add(applyTint(2, 0, 1.0f, 0.0f, 0.025f))
        .with(makeFlagAction(0, true))
        .with(makeFlagAction(1, true))
        .with(makeFlagAction(2, false))
            .add(buildRefreshAction(14, 0)), buildFadeAction(0.4f, 0.0f));
        // The sequence starts on the MAIN pipeline before it is registered with Pipeline3, and it
        // stays in pendingSequence.
        this.pendingSequence.play(Pipeline3.MAIN);
        Pipeline3.register(pendingSequence);

        // Returning this lets callers chain on the effect.
        return this;
    }
}
