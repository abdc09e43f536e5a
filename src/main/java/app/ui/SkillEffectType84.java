/*
 * Builds one skill animation in returnSelf1 as a single nested chain, stores it in pendingSequence
 * and binds it to Pipeline3's default target instead of the scene timeline, then schedules it
 * there.
 */
package app.ui;

/**
 * Skill effect built from a fixed action sequence.
 */
public final class SkillEffectType84 extends SkillEffect {
    public SkillEffectType84(Unit unit) {
        super(unit);
    }

    /**
     * Tint and decal each fade from 0 to 0.75 and back, and refresh layers 14 and 16 go to 1 and
     * then back to 0, so the effect leaves them as it found them.
     */
    @Override
    public SkillEffect returnSelf1() {
        (pendingSequence = Pipeline2.combine(Chains.append(Sequence.blend(ChainFactory.overlap(Chain.create().begin().then(buildPositionAction(1, 0.25f)).then(buildRefreshAction(14, 1)), applyTint(4, 0, 0f, 0.75f, 0.05f), 0.4f).then(buildMoveAction((byte)2, (short) 1710, 1, 16, 0f, 0.9375F, caster)).then(buildMoveAction((byte)2, (short) 1458, 2, 16, 333.33334f /*1000*1/3*/, 0.9375F, caster)).then(buildDecalFade(16, 0.5f, 0, 0.75f, BinaryDecoding.rgb555ToColor(0))).then(buildRefreshAction(16, 1)).with(spawnAutoEffect(248)).then(buildControllerAction(-1, 248, 0, 11, 8, 0)), buildControllerAction(-1, 248, 1, 11, 8, 0.5f), 0.6f).then(buildDecalFade(16, 0.5f, 0.75f, 0, BinaryDecoding.rgb555ToColor(0))), buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0)).then(applyTint(4, 0, 0.75f, 0, 0.05f)).then(buildRefreshAction(16, 0)).then(buildRefreshAction(14, 0)), buildFadeAction(0.25f, 0))).bind(Pipeline3.defaultTarget);
        // Scheduled right away, so each call starts another run of the sequence.
        Pipeline3.schedule(pendingSequence);
        return this;
    }
}
