/*
 * Assembles the timed action chain for one skill effect and submits it to the scene when
 * returnSelf1 runs. The chain places the caster, then runs moves, a centre effect, auto effect 415
 * with two controller actions, a scale animation and a fade, with refresh actions whose second
 * argument goes from 1 to 0.
 */
package app.ui;

public final class BuildStageSix extends SkillEffect {
    public BuildStageSix(Unit unit) {
        super(unit);
    }

    // Builds this effect's action chain and submits it to the scene.
    @Override
    public final SkillEffect returnSelf1() {
        Chain star;
        // combineChains receives the groups built so far plus the scale animation, and the fade,
        // the closing refresh and the empty group are chained onto its result.
        star = ChainCombiner.combineChains(Chain.create()
                        .group()
                        .then(this.buildPositionAction(1, 0.4F))
                        .end()
                        .group()
                        .then(this.buildMoveAction((byte) 2, (short) 1460, 1, 16, 0F, 0.8984375F, this.caster))
                        .then(this.buildCenterEffect(1, 1, 48.0F, 128.0F))
                        .then(this.buildMoveAction((byte) 2, (short) 1885, 2, 16, 183.33333F, 0.625F, this.caster))
                        .then(this.buildMoveAction((byte) 2, (short) 1488, 1, 16, 283.33334F, 0.9921875F, this.caster))
                        .with(this.spawnAutoEffect(415))
                        .then(this.buildControllerAction(-1, 415, 0, 11, 8, 0.5F))
                        .then(this.buildControllerAction(-1, 415, 1, 11, 8, 0.5F))
                        .then(this.buildRefreshAction(16, 1))
                , this.buildScaleAnimation(16, 2, 1, 0F, 0.096F, 0.39990234F, -0.39990234F))
                .then(this.buildFadeAction(0.25F, 0F))
                .then(this.buildRefreshAction(16, 0))
                .end()
                .group()
                .end();
        this.pendingSequence = star;
        star.attach(this.scene.timeline);
        // The scene is given the same chain object that was just attached to its timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
