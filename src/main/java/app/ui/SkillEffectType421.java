/*
 * Plays this skill's effect as a single chain of timed actions for the caster.
 */
package app.ui;

// Builds this effect's action chain, attaches it to the scene's stage and registers it with the scene.
public final class SkillEffectType421 extends SkillEffect {
    public SkillEffectType421(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // A hidden action on 18 is set to true at the start and back to false near the end,
        // bracketing the effect. Auto effect 596 gets controller indices 0 to 2, and the refresh
        // on 16 is set to 1 before the scale animation is combined in and returns to 0 after it.
        Chain chain = ChainCombiner.combineChains(Chain.create().beginGroup().add(makeHiddenAction(18, true)).then(buildPositionAction(1, 0.4F)).endGroup().beginGroup().then(buildMoveAction((byte)2, (short)1438, 1, 16, 166.66667F, 0.8984375F, caster)).then(buildMoveAction((byte)2, (short)1423, 2, 16, 0.0F, 0.9375F, caster)).add(spawnAutoEffect(596)).then(buildControllerAction(-1, 596, 0, 11, 8, 0.5F)).then(buildControllerAction(-1, 596, 1, 11, 8, 0.5F)).then(buildControllerAction(-1, 596, 2, 11, 8, 0.5F)).then(buildRefreshAction(16, 1)), buildScaleAnimation(16, 2, 6, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).then(buildRefreshAction(16, 0)).then(buildFadeAction(0.4F, 0.0F)).add(makeHiddenAction(18, false)).endGroup().beginGroup().endGroup();
        this.pendingSequence = chain;
        chain.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
