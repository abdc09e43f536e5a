/*
 * Builds a skill animation in returnSelf1, runs it on the scene's timeline and records it as the
 * scene's pending chain. The chain is laid out in four groups: an opening tint and position, the
 * moves and effect 232 controllers with a decal fade, a closing tint and fade, and a final empty
 * group.
 */
package app.ui;

public final class SkillEffectType71 extends SkillEffect {

    public SkillEffectType71(Unit caster) {
        super(caster);
    }

    /**
     * Builds this effect's action sequence and schedules it on the scene.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // applyTint(4, 0x0000, …) goes 0.0f to 0.750f in the first group and back to 0.0f in the
        // third. Likewise, buildDecalFade(14, 0.25f, …) rises to 0.750f and falls back, both with
        // color 0x7fff. ChainFactory.parallel adds controller 0 at 0.8f, and Chains.build adds the
        // first decal fade.
        pendingSequence = Chains.build(ChainFactory.parallel(Chain.create()
                .beginGroup()
                .then(applyTint(4, 0x0000, 0.000f, 0.750f, 0.025f))
                .then(buildPositionAction(0, 0.600f))
                .endGroup()

                .beginGroup()
                .then(buildMoveAction((byte) 2, (short) 1480, 1, 16, 0.000f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 16, 1166.6666f, 0.000f, caster))
                .then(buildCenterEffect(1, 1, 480.000f, 480.000f))
                .then(buildMoveAction((byte) 2, (short) 1358, 2, 14, 916.6667f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1358, 2, 14, 1166.6666f, 0.390625f, caster))
                .attachLayout(spawnAutoEffect(232)),
                buildControllerAction(-1, 232, 0, 11, 9, 0.400f), 0.8f)
                .then(buildControllerAction(-1, 232, 1, 9, 8, 0.400f)),
                buildDecalFade(14, 0.25f, 0.000f, 0.750f, BinaryDecoding.rgb555ToColor(0x7fff)))
                .then(buildDecalFade(14, 0.25f, 0.750f, 0.000f, BinaryDecoding.rgb555ToColor(0x7fff)))
                .endGroup()

                .beginGroup()
                .then(applyTint(4, 0x0000, 0.750f, 0.000f, 0.025f))
                .then(buildFadeAction(0.6f, 0.0f))
                .endGroup()

                .beginGroup()
                .endGroup();
        // runOn and setPendingChain share the same object, so the scene's pending chain is the one
        // running on its timeline.
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
