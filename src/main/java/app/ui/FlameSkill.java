/*
 * Builds the flame skill's visual sequence for the caster and schedules it on the scene.
 */
package app.ui;

public final class FlameSkill extends SkillEffect {
    public FlameSkill(Unit u) {
        super(u);
    }

    /**
     * Assembles one pipeline. It opens with a tint from 0 to 0.75 and a position step, then four
     * caster moves, effect 476 with four controller actions, a decal fade and a refresh, all
     * capped at 0.6 seconds. That chain is combined with a scale animation and followed by a fade,
     * a reverse decal fade and a second refresh, with a closing tint from 0.75 back to 0.
     */
    @Override
    public SkillEffect returnSelf1() {
        (pendingSequence = Pipeline2.create(Chains.make(Chain.create().build().then(applyTint(4, 0, 0f, 0.75f, 0.1f)).then(buildPositionAction(1, 0.4f)).repeat().build().repeat().build()
                .then(buildMoveAction((byte) 2, (short) 1665, 1, 16, 0f, 0.390625f, caster))
                .then(buildMoveAction((byte) 2, (short) 1780, 2, 16, 0f, 0.78125f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 833.3333f, 0.9921875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 666.6667f, 0.9375f, caster)).or(spawnAutoEffect(476))
                .then(buildControllerAction(-1, 476, 3, 11, 8, 0.5f)).then(buildControllerAction(-1, 476, 0, 11, 8, 0.5f)).then(buildControllerAction(-1, 476, 1, 11, 8, 0.5f))
                .then(buildControllerAction(-1, 476, 2, 11, 8, 0.5f)).then(buildDecalFade(16, 0.75f, 0f, 0.75f, BinaryDecoding.rgb555ToColor(32767))).then(buildRefreshAction(16, 1)).end()
                .withDuration(0.6f).build(), buildScaleAnimation(16, 2, 3, 0.016f, 0.032f, 0.19995117f, -0.19995117f)).then(buildFadeAction(0.4f, 0f))
                .then(buildDecalFade(16, 0.75f, 0.75f, 0f, BinaryDecoding.rgb555ToColor(32767))).then(buildRefreshAction(16, 0)), applyTint(4, 0, 0.75f, 0f, 0.1f)))
                .attach(scene.timeline);
        // Runs after pendingSequence is assigned, because this call reads that field.
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
