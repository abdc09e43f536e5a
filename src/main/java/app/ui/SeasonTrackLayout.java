/*
 * A skill effect that builds one animation chain around its caster, starts it on the scene
 * timeline and registers it as the scene's pending chain.
 */
package app.ui;

public final class SeasonTrackLayout extends SkillEffect {
    public SeasonTrackLayout(Unit unit) {
        super(unit);
    }

    /**
     * Builds the chain from the inside out. A group of position, move, centre-effect and
     * controller actions is combined with a second controller action and extended. It is then
     * mixed with another controller action using 0.4, blended with a third using 1.0, and joined
     * with a scale animation. A fade and a refresh close it, and an empty group follows. The
     * result is stored in pendingSequence and started on the scene timeline.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainJoiner.join(
                Sequence.blend(
                        ChainMixer.mix(
                                ChainCombiner.combineChains(
                                        Chain.create().beginGroup()
                                                .push(buildPositionAction(0, 0.4F))
                                                .attach(spawnAutoEffect(478))
                                                .push(buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0F, 0.8984375F, caster))
                                                .push(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, caster))
                                                .push(buildCenterEffect(1, 0, 0.0F, 800.0F))
                                                .push(buildCenterEffect(1, 1, 640.0F, 320.0F))
                                                .push(buildMoveAction((byte) 2, (short) 1445, 1, 16, 1083.3334F, 0.8984375F, caster))
                                                .push(buildMoveAction((byte) 2, (short) 1376, 1, 16, 2083.3333F, 0.0F, caster))
                                                .push(buildCenterEffect(1, 0, 1040.0F, 800.0F))
                                                .push(buildCenterEffect(1, 1, 1680.0F, 320.0F))
                                                .push(buildMoveAction((byte) 2, (short) 1471, 2, 16, 1666.6666F, 0.8984375F, caster))
                                                .push(buildControllerAction(-1, 478, 4, 9, 8, 0.5F)),
                                        buildControllerAction(-1, 478, 2, 9, 8, 0.5F)
                                )
                                        .push(buildPositionAction(1, 0.4F))
                                        .push(buildControllerAction(-1, 478, 3, 11, 8, 0.75F)),
                                buildControllerAction(-1, 478, 1, 11, 8, 0.75F),
                                0.4F
                        ),
                        buildControllerAction(-1, 478, 0, 11, 8, 0.5F),
                        1.0F
                ).push(buildRefreshAction(16, 1)),
                buildScaleAnimation(16, 2, 4, 0.0F, 0.032F, 0.30004883F, -0.30004883F)
        )
                .push(buildFadeAction(0.4F, 0.0F))
                .push(buildRefreshAction(16, 0))
                .end()
                .beginGroup()
                .end()).start(this.scene.timeline);
        // The scene receives the chain only after it has started, and returnSelf1 returns this
        // effect itself.
        this.scene.setPendingChain(pendingSequence);
        return this;
    }
}
