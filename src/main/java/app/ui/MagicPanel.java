/*
 * Skill effect that builds one animation chain around effect 636, attaches it to the scene
 * timeline and makes it the scene's pending chain.
 */
package app.ui;

public final class MagicPanel extends SkillEffect {
    public MagicPanel(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The innermost chain white-tints, raises the tint to 0.9375, clears flags 0 and 1, lowers
        // the tint, spawns effect 636, issues three moves and controller actions 0 to 2. Two
        // nested combineChains calls then add controller action 3 and a tint back up to 0.9375,
        // after which the flags are set again and a final tint to zero and the fade run.
        this.pendingSequence = ChainCombiner.combineChains(ChainCombiner.combineChains(Chain.create().begin().or(makeWhiteTintAction(37)).or(makeFlagAction(2, true)).then(applyTint(4, 0, 0.0F, 0.9375F, 0.025F)).then(buildPositionAction(0, 0.4F)).end().begin().or(makeFlagAction(0, false)).or(makeFlagAction(1, false)).end().begin().then(applyTint(4, 0, 0.9375F, 0.0F, 0.025F)).then(buildDelayAction(4, 0, 2, 1.28F)).or(spawnAutoEffect(636)).then(buildMoveAction((byte) 2, (short) 1471, 1, 14, 0.0F, 0.8984375F, this.caster)).then(buildMoveAction((byte) 2, (short) 1358, 2, 14, 166.66667F, 0.8984375F, this.caster)).then(buildMoveAction((byte) 2, (short) 1358, 2, 14, 500.0F, 0.46875F, this.caster)).then(buildControllerAction(-1, 636, 0, 9, 8, 0.0F)).then(buildControllerAction(-1, 636, 1, 9, 8, 0.0F)).then(buildControllerAction(-1, 636, 2, 9, 8, 0.07501221F)), buildControllerAction(-1, 636, 3, 9, 8, 0.25F)), applyTint(4, 0, 0.0F, 0.9375F, 0.025F)).or(makeFlagAction(0, true)).or(makeFlagAction(1, true)).end().begin().then(applyTint(4, 0, 0.9375F, 0.0F, 0.025F)).then(buildFadeAction(0.4F, 0.0F)).end().begin().end();
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
