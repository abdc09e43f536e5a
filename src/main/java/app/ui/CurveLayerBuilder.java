/*
 * A skill effect whose returnSelf1 builds one animation chain for effect 186, starts it on the
 * scene timeline and hands it to the scene as the pending chain.
 */
package app.ui;

public final class CurveLayerBuilder extends SkillEffect {

    public CurveLayerBuilder(Unit owner) {
        super(owner);
    }

    /**
     * Controller, move, refresh and scale actions are added in order, while the addAt and insertAt
     * calls place further move and scale actions with offsets 0.12, 0.32 and 0.52. Refresh action
     * 16 is set to 1 early and back to 0 near the end. The chain is stored in pendingSequence and
     * started before setPendingChain receives it.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.finish(Sequence.insertAt(Sequence.insertAt(ChainFactory.addAt(Chain.create().beginGroup().endGroup().beginGroup().addInstant(spawnAutoEffect(186)).add(buildControllerAction(-1, 186, 1, 11, 8, 0.5f))
                .add(buildMoveAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.8984375f, caster)),
                buildMoveAction((byte) 2, (short) 1424, 2, 16, 0.0f, 0.8984375f, caster), 0.12f).add(buildRefreshAction(16, 1))
                .add(buildControllerAction(-1, 186, 0, 11, 8, 0.5f)).add(buildControllerAction(-1, 186, 2, 11, 8, 0.5f)),
                buildScaleAnimation(16, 2, 1, 0.0f, 0.096f, -0.19995117f, 0.19995117f), 0.32f).add(buildControllerAction(-1, 186, 1, 11, 8, 0.5f))
                .add(buildMoveAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.8984375f, caster)),
                buildMoveAction((byte) 2, (short) 1424, 1, 16, 0.0f, 0.8984375f, caster), 0.52f).add(buildControllerAction(-1, 186, 0, 11, 8, 0.5f))
                .add(buildControllerAction(-1, 186, 2, 11, 8, 0.5f)), buildScaleAnimation(16, 2, 1, 0.0f, 0.096f, -0.19995117f, 0.19995117f))
                .add(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup()).start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
