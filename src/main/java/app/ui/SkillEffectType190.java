/*
 * Defines a skill effect built around auto effect 356. returnSelf1 first joins caster moves, a
 * center effect and a controller copy with controller step 1, using the value 0.4. It then
 * combines the result with a scale animation before the fade. The finished chain is bound to the
 * scene timeline, stored in pendingSequence and handed to the scene.
 */
package app.ui;

public final class SkillEffectType190 extends SkillEffect {

    public SkillEffectType190(Unit unit) {
        super(unit);
    }

    /**
     * The inner join covers moves 1475, 1407 and 1376, where 1376 starts at offset 666.6667 with
     * value 0.0. The outer combine wraps moves 1420 and 1475, refresh 16 set to 1 and controller
     * step 2. The fade and refresh 16 set to 0 come after the combine. The scale values mirror
     * each other, -0.19995117 then 0.19995117.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // Builds the whole effect timeline, binds it to the scene's timeline and hands it to the scene.
        (pendingSequence = ChainCombiner.combineChains(ChainFactory.join(CdFactory.createScaled(0.6f)
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1407, 2, 16, 0.0f, 0.859375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, caster))
                .then(buildCenterEffect(2, 1, 320.0f, 320.0f))
                .alongside(spawnAutoEffect(356))
                .then(buildControllerCopy(356, 0, 9, 11, 0.5f, 0.0f)),
                        buildControllerAction(-1, 356, 1, 9, 8, 0.5f), 0.4f)
                .then(buildPositionAction(1, 0.4f))
                .then(buildMoveAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.78125f, caster))
                .then(buildRefreshAction(16, 1))
                .then(buildControllerAction(-1, 356, 2, 11, 8, 0.5f)),
                        buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, -0.19995117f, 0.19995117f))
                .then(buildFadeAction(0.4f, 0.0f))
                .then(buildRefreshAction(16, 0))
                .close()
                .nest()
                .close()).bindTo(scene.timeline);
        // The scene gets the same chain that the assignment above stored and bound.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
