/*
 * Skill effect that builds one animation chain around effect 431, attaches it to the scene
 * timeline and sets it as the scene's pending chain.
 */
package app.ui;

public final class PanelBuilderA extends SkillEffect {
    public PanelBuilderA(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // combineChains appends a scale animation to a chain of a position step, four moves, a
        // refresh to 1, a spawn of effect 431 and controller actions 0 to 5. A refresh to 0
        // follows, and Factory2.build adds the fade action at the end.
        this.pendingSequence = Factory2.build(ChainCombiner.combineChains(Chain.create().begin().then(buildPositionAction(1, 0.4F)).end().begin().then(buildMoveAction((byte)2, (short)1422, 1, 16, 0.0F, 0.9375F, this.caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 0.0F, 0.78125F, this.caster)).then(buildMoveAction((byte)2, (short)1422, 1, 16, 133.33333F, 0.9375F, this.caster)).then(buildMoveAction((byte)2, (short)1420, 2, 16, 133.33333F, 0.78125F, this.caster)).then(buildRefreshAction(16, 1)).or(spawnAutoEffect(431)).then(buildControllerAction(-1, 431, 0, 11, 8, 0.5F)).then(buildControllerAction(-1, 431, 1, 11, 8, 0.5F)).then(buildControllerAction(-1, 431, 2, 11, 8, 0.5F)).then(buildControllerAction(-1, 431, 3, 11, 8, 0.5F)).then(buildControllerAction(-1, 431, 4, 11, 8, 0.5F)).then(buildControllerAction(-1, 431, 5, 11, 8, 0.5F)), buildScaleAnimation(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F)).then(buildRefreshAction(16, 0)), buildFadeAction(0.4F, 0.0F));
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
