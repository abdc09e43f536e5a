/*
 * Builds and starts one chained animation for the caster. After a scaled delay it runs four move
 * actions, then spawns effect 601 and its controller copy. It marks element 18 hidden, steps three
 * controller actions and a refresh, then runs a sped-up scale and fade, unhides element 18 and
 * refreshes again.
 */
package app.ui;

public final class HudBuilder extends SkillEffect {
    
    public HudBuilder(final Unit unit) {
        super(unit);
    }
    
    @Override
    public final SkillEffect returnSelf1() {
        final Chain end = Chains.wrap(ChainFactory.create(CdFactory.createScaled(0.6f).then(this.buildMoveAction((byte)2, (short)1452, 1, 16, 0.0f, 0.625f, this.caster)).then(this.buildMoveAction((byte)2, (short)1849, 2, 16, 0.0f, 0.3125f, this.caster)).then(this.buildMoveAction((byte)2, (short)1475, 1, 16, 1000.0f, 0.9921875f, this.caster)).then(this.buildMoveAction((byte)2, (short)1686, 2, 16, 1000.0f, 0.9921875f, this.caster)).with(this.spawnAutoEffect(601)), this.buildControllerCopy(601, 0, 9, 11, 0.5f, 648.0f), 0.72f).with(this.makeHiddenAction(18, true)).then(this.buildPositionAction(1, 0.4f)).then(this.buildControllerAction(-1, 601, 1, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 601, 2, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 601, 3, 11, 8, 0.5f)).then(this.buildRefreshAction(16, 1)).end().end().beginSequence().setSpeed(1.12f).beginParallel(), this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f)).then(this.buildFadeAction(0.4f, 0.0f)).with(this.makeHiddenAction(18, false)).then(this.buildRefreshAction(16, 0)).end().beginParallel().end();
        (this.pendingSequence = end).start(this.scene.timeline);
        // The chain is started on the scene timeline and also registered as the scene's pending
        // chain, so both refer to the same sequence.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
