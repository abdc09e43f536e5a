/*
 * Skill effect whose returnSelf1 builds a timed action chain for the caster. After a 0.4 pause,
 * two caster moves, a refresh and three controller actions on auto effect 281 run in parallel with
 * a decal fade, and then a second refresh and a fade close the group. The chain is started on the
 * scene timeline and also stored as the scene's pending chain.
 */
package app.ui;

public final class CaveFxBuilder extends SkillEffect {

    public CaveFxBuilder(Unit caster) {
        super(caster);
    }

    /**
     * Builds this effect's action sequence and schedules it on the scene.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // The refresh with argument 1 inside the parallel part is matched by one with argument 0
        // after it.
        this.pendingSequence = Chains.build(ChainFactory.parallel(Chain.create()
                .beginGroup()
                .pushPause(0.400f)
                .then(buildMoveAction((byte) 2, (short) 1358, 1, 14, 0.000f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1471, 2, 14, 166.66667f, 0.9375f, caster))
                .then(buildRefreshAction(14, 1))
                .attachLayout(spawnAutoEffect(281))
                .then(buildControllerAction(-1, 281, 0, 9, 8, 0.500f))
                .then(buildControllerAction(-1, 281, 1, 9, 8, 0.500f)), buildControllerAction(-1, 281, 2, 9, 8, 0.500f), 0.8f),
                buildDecalFade(14, 1.000f, 1.000f, 0.000f, BinaryDecoding.rgb555ToColor(0x7fff)))
                .then(buildRefreshAction(14, 0))

                .then(buildFadeAction(0.4f, 0.0f))
                .endGroup()

                .beginGroup()
                .endGroup();
        this.pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
