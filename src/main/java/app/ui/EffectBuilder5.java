/*
 * Builds one timed skill sequence for the caster and hands it to the scene. returnSelf1 chains
 * grouped position, move, scale, controller, refresh and fade actions into one nested expression.
 * It stores the result in pendingSequence, binds it to the scene timeline, sets it as the scene's
 * pending chain and returns itself.
 */
package app.ui;

public final class EffectBuilder5 extends SkillEffect {
    public EffectBuilder5(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Read the expression from the inside out. overlay adds a move animation to the first
        // group with argument 0.2, and blend mixes that with a controller action using 1.0.
        // Chains.append then adds a second move animation. A 0.6 delay separates the first group
        // from the second.
        pendingSequence = Chains.append(
            Sequence.blend(
                ChainFactory.overlay(
                    Chain.create()
                        .beginGroup().add(buildPositionAction(0, 0.4F))
                        .endGroup().beginGroup()
                        .add(buildMoveAction((byte) 2, (short) 1867, 3, 14, 0, 0.234375F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1489, 1, 14, 500, 0.9921875F, caster))
                        .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 833.3333F, 0, caster)),
                    buildMoveAnimation(14, 2, 6, 0, 0.032F, 0.30004883F, 0),
                    0.2F)
                    .add(buildScaleAnimation(14, 2, 1, 0.016F, 0.128F, 0.19995117F, -0.19995117F))
                    .attach(spawnAutoEffect(688))
                    .add(buildControllerAction(-1, 688, 0, 9, 8, 0.5F))
                    .add(buildControllerAction(-1, 688, 1, 9, 8, 0.5F))
                    .add(buildPositionAction(0, 0.4F)).endGroup().endGroup().then().delay(0.6F).beginGroup()
                    .add(buildPositionAction(1, 0.4F))
                    .add(buildRefreshAction(16, 1))
                    .attach(spawnAutoEffect(421)),
                buildControllerAction(-1, 421, 1, 11, 8, 0.5F),
                1.0F
            )
                .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 0, 0.78125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 83.333336F, 0.703125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 166.66667F, 0.9921875F, caster))
                .add(buildMoveAction((byte) 2, (short) 1568, 1, 16, 0, 0.9921875F, caster)),
            buildMoveAnimation(16, 2, 6, 0, 0.032F, 0.30004883F, 0)
        )
            .add(buildFadeAction(0.25F, 0))
            .add(buildRefreshAction(16, 0))
            .endGroup()
            .beginGroup()
            .endGroup();
        // The layer is bound before setPendingChain, so the scene receives a chain that is already
        // attached to its timeline.
        pendingSequence.setLayer(scene.timeline);

        scene.setPendingChain(pendingSequence);
        return this;
    }
}
