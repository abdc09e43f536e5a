/*
 * Builds a two-group chain for this effect: a position step alone, then auto effect 170's
 * neighbour 161 spawned with controllers 0 and 1, two caster moves and a refresh; combineChains
 * merges it with a scale animation before the closing refresh and fade.
 */
package app.ui;

public final class SkillEffectType1
extends SkillEffect {
    public SkillEffectType1(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain chain = ChainCombiner.combineChains(Chain.create().open().then(this.buildPositionAction(1, 0.4f)).close().open()
                .with(this.spawnAutoEffect(161)).then(this.buildControllerAction(-1, 161, 0, 11, 8, 0.5f))
                .then(this.buildControllerAction(-1, 161, 1, 11, 8, 0.5f))
                .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 0.0f, 0.8984375f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 133.33333f, 0.78125f, this.caster))
                .then(this.buildRefreshAction(16, 1)),
                this.buildScaleAnimation(16, 2, 1, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
                .then(this.buildRefreshAction(16, 0)).then(this.buildFadeAction(0.4f, 0.0f)).close().open().close();
        // The chain is stored before the hand-off, so pendingSequence and the scene's pending
        // chain are one object.
        this.pendingSequence = chain;
        chain.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
