/*
 * Skill effect that builds one animation chain (delay, move, scale, fade and refresh steps) and
 * hands it to the scene.
 */
package app.ui;

public final class TitleScene extends SkillEffect {

    public TitleScene(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The move and scale steps are combined into one chain, and the fade and refresh steps are
        // appended after them in order.
        Chain sequence = ChainCombiner.combineChains(CdFactory.createScaled(0.6F).then(this.buildMoveAction((byte) 2, (short) 1507, 1, 14, 0.0F, 0.8984375F, super.caster)), this.buildScaleAnimation(14, 2, 3, 0.032F, 0.096F, 0.19995117F, -0.19995117F)).then(this.buildFadeAction(0.4F, 0.0F)).then(this.buildRefreshAction(16, 0)).asSequence().beginParallel().asSequence();
        super.pendingSequence = sequence;
        // The chain is placed on the scene's timeline before the scene takes it as pending;
        // returning this lets calls be chained.
        super.pendingSequence.setLayer(super.scene.timeline);
        super.scene.setPendingChain(super.pendingSequence);
        return this;
    }
}
