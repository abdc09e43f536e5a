/*
 * A skill effect for a unit that, when returnSelf1 runs, builds one chained animation of position,
 * move, controller, refresh, scale and fade actions, stores it in pendingSequence, starts it on
 * the default layer and attaches it to Pipeline3.
 */
package app.ui;

public final class CloudScene extends SkillEffect {
    public CloudScene(final Unit entity2) {
        super(entity2);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The two controller actions on effect 178 are blended with a 0.08 offset inside the
        // chain.
        this.pendingSequence = Chains.build(ChainBlend.blend(ChainCombiner.combineChains(Chain.create().beginParallel().then(this.buildPositionAction(1, 0.4f)), this.buildMoveAction((byte)2, (short)1438, 2, 16, 200.0f, 0.9765625f, this.caster)).parallel(this.spawnAutoEffect(178)).then(this.buildControllerAction(-1, 178, 0, 11, 8, 0.5f)), this.buildControllerAction(-1, 178, 1, 11, 8, 0.625f), 0.08f).then(this.buildRefreshAction(16, 1)).then(this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)), this.buildMoveAction((byte)2, (short)1420, 1, 16, 0.0f, 0.859375f, this.caster)).then(this.buildFadeAction(0.4f, 0.0f)).then(this.buildRefreshAction(16, 0)).end().beginParallel().end();
        this.pendingSequence.play(Pipeline3.defaultLayer);
        Pipeline3.attach(this.pendingSequence);
        return this;
    }
}
