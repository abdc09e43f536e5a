/*
 * Builds one chain for the caster. A position group comes first, then a group with three moves, a
 * center effect, spawned effect 562 with three controllers and a refresh to 1. A paused nested
 * group is joined with a scale animation through Chains.build, and fade and refresh-reset steps
 * follow. The chain is bound to the scene timeline and set as the scene's pending chain.
 */
package app.ui;

public final class SkillEffectType387 extends SkillEffect {

    public SkillEffectType387(Unit caster) {
        super(caster);
    }

    /**
     * Builds this effect's action sequence and schedules it on the scene.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // The hex ids 0x5bf, 0x590 and 0x5bd are 1471, 1424 and 1469. The last two moves share the
        // fifth argument 666.6667. pushPause(0.6f) opens the nested group that Chains.build pairs
        // with the scale animation.
        pendingSequence = Chains.build(Chain.create()
                .beginGroup()
                .then(buildPositionAction(1, 0.400f))
                .endGroup()

                .beginGroup()
                .then(buildMoveAction((byte) 2, (short) 0x5bf, 1, 16, 0.000f, 0.859375f, caster))
                .then(buildCenterEffect(1, 0, 0.000f, 1280.000f))
                .then(buildMoveAction((byte) 2, (short) 0x590, 2, 16, 666.6667f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 0x5bd, 1, 16, 666.6667f, 0.78125f, caster))
                .attachLayout(spawnAutoEffect(562))
                .then(buildControllerAction(-1, 562, 0, 11, 8, 0.500f))
                .then(buildControllerAction(-1, 562, 1, 11, 8, 0.500f))
                .then(buildControllerAction(-1, 562, 2, 11, 8, 0.500f))
                .then(buildRefreshAction(16, 1))
                .beginSequence()
                .pushPause(0.6f)
                .beginGroup(),
                buildScaleAnimation(16, 2, 3, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .then(buildFadeAction(0.4f, 0.0f))
                .then(buildRefreshAction(16, 0))
                .endGroup()

                .beginGroup()
                .endGroup();
        pendingSequence.runOn(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
