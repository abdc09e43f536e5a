/*
 * Plays this skill's effect in two timed phases: the first is built around offsets 1.2 and 1.22,
 * and a second group follows delay(1.42). The chain is set on the scene's timeline layer and then
 * registered as the pending chain.
 */
package app.ui;

public final class SkillEffectType428 extends SkillEffect {
    public SkillEffectType428(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Controller actions for auto effect 603 cover indices 0 to 4 once each: 0 and 3 in the
        // first phase, and 1, 2 and 4 in the second. The opening tint rises from 0.0 to 0.8125,
        // and the outermost combine ends with its mirror, 0.8125 to 0.0. The refresh on 14 set to
        // 1 before the scale animation returns to 0 after the fade.
        pendingSequence = Pipeline2.combine(
            Chains.append(
                Sequence.blend(
                    ChainFactory.overlay(
                        ChainCombiner.combineChains(
                            Chain.create().beginGroup()
                                .add(buildPositionAction(0, 0.25F)),
                            applyTint(4, 0, 0, 0.8125F, 0.075F)
                        )
                            .add(buildMoveAction((byte) 2, (short) 1483, 1, 14, 0, 0.8984375F, caster))
                            .add(buildCenterEffect(1, 0, 0, 1024))
                            .add(buildMoveAction((byte) 2, (short) 1437, 2, 16, 1000, 0.9375F, caster))
                            .attach(spawnAutoEffect(603))
                            .add(buildControllerAction(-1, 603, 0, 9, 8, 0.5F)),
                        buildControllerAction(-1, 603, 3, 9, 8, 0.5F),
                        1.2F
                    ),
                    buildMoveAnimation(14, 2, 1, 0.016F, 0.032F, 2, 0),
                    1.22F
                )
                    .add(buildPositionAction(1, 0.2F)).endGroup().endGroup().end().delay(1.42F).beginGroup()
                    .add(buildMoveAction((byte) 2, (short) 1448, 1, 16, 0, 0.9375F, caster))
                    .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 0, 0.9375F, caster))
                    .add(buildControllerAction(-1, 603, 1, 11, 8, 0.5F))
                    .add(buildControllerAction(-1, 603, 2, 11, 8, 0.5F))
                    .add(buildControllerAction(-1, 603, 4, 11, 8, 0.5F))
                    .add(buildRefreshAction(14, 1)),
                buildScaleAnimation(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
            )
                .add(buildFadeAction(0.25F, 0))
                .add(buildRefreshAction(14, 0)),
            applyTint(4, 0, 0.8125F, 0, 0.075F)
        );
        pendingSequence.setLayer(scene.timeline);

        scene.setPendingChain(pendingSequence);
        return this;
    }
}
