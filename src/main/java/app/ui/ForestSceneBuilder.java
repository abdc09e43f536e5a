/*
 * A skill effect that builds a chain of refresh, move, center, controller and fade actions, keeps
 * it as the pending sequence, starts it on the scene's timeline and passes it to the scene.
 */
package app.ui;

public final class ForestSceneBuilder extends SkillEffect {
    public ForestSceneBuilder(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Each refresh target, 14 and 16, is first passed 1 and later 0 in the closing steps;
        // every controller action uses 244, the same id given to spawnAutoEffect.
        Chain sequence = ChainMerger.merge(ChainFactory.create(CdFactory.createScaled(0.6f)
                .then(buildRefreshAction(14, 1))
                .or(spawnAutoEffect(244))
                .then(buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.8984375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, caster))
                .then(buildCenterEffect(1, 1, 640.0f, 320.0f))
                .then(buildControllerAction(-1, 244, 0, 9, 8, 0.049987793f)),
                buildControllerAction(-1, 244, 1, 9, 8, 0.049987793f), 0.64f)
            .then(buildRefreshAction(16, 1))
            .then(buildPositionAction(1, 0.4f))
            .then(buildMoveAction((byte) 2, (short) 1497, 2, 16, 166.66667f, 0.9375f, caster))
            .then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, caster))
            .then(buildCenterEffect(2, 0, 0.0f, 1280.0f))
            .then(buildCenterEffect(2, 1, 960.0f, 320.0f))
            .then(buildControllerAction(-1, 244, 0, 11, 8, 0.0f))
            .then(buildControllerAction(-1, 244, 1, 11, 8, 0.049987793f)),
                buildMoveAnimation(16, 2, 12, 0.032f, 0.016f, 0.30004883f, 0.0f))
            .then(buildRefreshAction(14, 0))
            .then(buildRefreshAction(16, 0))
            .then(buildFadeAction(0.4f, 0.0f))
            .finish().loop().finish();
        // As in the other builders, the field is assigned before the chain starts so
        // setPendingChain receives this sequence.
        pendingSequence = sequence;
        sequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        // Returns this for chaining.
        return this;
    }
}
