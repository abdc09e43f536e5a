/*
 * A skill effect whose returnSelf1 builds and starts one animation chain for effect 218 and
 * registers it as the scene's pending chain.
 */
package app.ui;

public final class ShapeLayerBuilder extends SkillEffect {

    public ShapeLayerBuilder(Unit owner) {
        super(owner);
    }

    /**
     * The first group adds position, move, refresh and scale actions, calls makeHiddenAction(18,
     * true) and spawns effect 218 with its controller actions; a wait of 1.0 comes before the
     * second group. addAt and insertAt place further move, controller, center-effect, decal-fade
     * and move-animation actions at offsets 0.4, 1.4, 1.6 and 2.04. The chain ends with a fade, a
     * 0.12 wait, makeHiddenAction(18, false), and refresh actions 14 and 16 reset to 0. It is
     * started on scene.timeline before setPendingChain receives it.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Chains.finish(Sequence.insertAt(Sequence.insertAt(Sequence.insertAt(ChainFactory.addAt(Chain.create().beginGroup().add(buildPositionAction(0, 0.4f))
                .add(buildMoveAction((byte) 2, (short) 1897, 1, 14, 500.0f, 0.46875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1511, 2, 14, 0.0f, 0.9921875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1511, 2, 14, 833.3333f, 0.9921875f, caster)).add(buildRefreshAction(14, 1)).addInstant(makeHiddenAction(18, true))
                .add(buildScaleAnimation(14, 2, 1, 0.016f, 0.192f, 0.30004883f, -0.30004883f)).addInstant(spawnAutoEffect(218))
                .add(buildControllerAction(-1, 218, 3, 9, 8, 0.0f)).add(buildControllerAction(-1, 218, 1, 11, 8, 0.0f)).add(buildControllerAction(-1, 218, 4, 9, 8, 0.0f)),
                buildControllerAction(-1, 218, 5, 9, 11, 0.0f), 0.4f).add(buildPositionAction(0, 1.0f)).endGroup().endGroup().waitStep().duration(1.0f).beginGroup().add(buildPositionAction(1, 0.8f))
                .add(buildScaleAnimation(14, 2, 1, 0.016f, 0.08f, -0.30004883f, 0.30004883f))
                .add(buildMoveAction((byte) 2, (short) 1511, 1, 16, 500.0f, 0.9921875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1897, 2, 16, 500.0f, 0.9921875f, caster)),
                buildMoveAction((byte) 2, (short) 1376, 2, 16, 1666.6666f, 0.0f, caster), 1.4f).add(buildControllerAction(-1, 218, 2, 11, 8, 0.0f)),
                buildCenterEffect(2, 1, 320.0f, 400.0f), 1.6f).add(buildRefreshAction(16, 1)).add(buildDecalFade(16, 0.75f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(32767))),
                buildMoveAnimation(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0.0f), 2.04f), buildDecalFade(16, 0.75f, 0.75f, 0.0f, BinaryDecoding.rgb555ToColor(32767)))
                .add(buildFadeAction(0.4f, 0.0f)).waitStep().duration(0.12f).beginGroup().addInstant(makeHiddenAction(18, false)).add(buildRefreshAction(14, 0)).add(buildRefreshAction(16, 0)).endGroup().endGroup()
                .endGroup().beginGroup().endGroup()).start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
