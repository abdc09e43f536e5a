/*
 * Builds one skill effect's animation by wrapping a parallel chain of position, refresh, move and
 * controller actions in further combine steps, finishes with decal fades, a fade and a refresh,
 * then binds the result to Pipeline3's target and plays it.
 */
package app.ui;

public final class LevelBuilder extends SkillEffect {

    public LevelBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The innermost chain is wrapped three times by Sequence.combine, each pairing it with one
        // more action and a float (0.2f, 0.4f, 1.2f), and ChainCombiner.combineChains then joins
        // that result, a first decal fade at 1.84f and a second fade whose start and end values
        // swap 0.0f and 0.75f.
        pendingSequence = ChainCombiner.combineChains(
            Sequence.combine(Sequence.combine(Sequence.combine(
            ChainFactory.create(
                Chain.create()
                    .beginParallel()
                    .andThen(buildPositionAction(1, 0.4f))
                    .andThen(buildRefreshAction(14, 1))
                    .andThen(buildMoveAction((byte) 2, (short) 1466, 1, 14, 166.66667f, 0.859375f, this.caster))
                    .andThen(buildMoveAction((byte) 2, (short) 1420, 2, 16, 333.33334f, 0.859375f, this.caster))
                    .orWith(spawnAutoEffect(306))
                    .andThen(buildControllerCopy(306, 3, 9, 11, 0.5f, 240f)),
                buildControllerAction(-1, 306, 1, 11, 8, 0.5f),
                0.2f),
            buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f),
            0.4f)
        .andThen(buildPositionAction(0, 0.8f))
        .andThen(buildMoveAction((byte) 2, (short) 1504, 2, 16, 166.66667f, 0.9375f, this.caster))
        .andThen(buildMoveAction((byte) 2, (short) 1480, 1, 16, 333.33334f, 0.9375f, this.caster))
        .andThen(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1666.6666f, 0.0f, this.caster))
        .andThen(buildCenterEffect(1, 0, 320f, 480f))
        .andThen(buildCenterEffect(1, 1, 1120f, 480f))
        .andThen(buildControllerAction(-1, 306, 0, 11, 9, 0.5f)),
        buildControllerAction(-1, 306, 2, 9, 8, 0.5f),
        1.2f),
        buildDecalFade(14, 0.5f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(0x7FFF)),
        1.84f),
        buildDecalFade(14, 0.5f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(0x7FFF))
        )
        .andThen(buildFadeAction(0.4f, 0.0f))
        .andThen(buildRefreshAction(14, 0))
        .finish()
        .beginParallel()
        .finish();
        // The sequence is given its target here, before play receives it.
        pendingSequence.runOn(Pipeline3.target);
        Pipeline3.play(pendingSequence);
        // Returning the effect itself lets a caller keep working with it after the animation is
        // started.
        return this;
    }
}
