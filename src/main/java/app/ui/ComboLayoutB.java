/*
 * Builds and installs a pending chain the same way as the other layouts, using only sequential
 * groups. A position step comes first. Next come moves, center effects, auto effect 593 with its
 * controller, a refresh and a scale animation. A fade with a refresh follows, and an empty group
 * closes the chain.
 */
package app.ui;

public final class ComboLayoutB extends SkillEffect {
    public ComboLayoutB(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain firstGroup = Chain.create()
            .beginGroup()
            .then(this.buildPositionAction(1, 0.4F))
            .endGroup()
            .beginGroup()
            .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 83.333336F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 333.33334F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 416.66666F, 0.9375F, this.caster))
            .then(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 500.0F, 0.9375F, this.caster))
            .then(this.buildCenterEffect(1, 0, 0.0F, 1024.0F))
            .then(this.buildCenterEffect(2, 0, 0.0F, 1024.0F))
            .then(this.buildCenterEffect(2, 0, 560.0F, 1024.0F))
            .attach(this.spawnAutoEffect(593))
            .then(this.buildControllerAction(-1, 593, 0, 11, 8, 0.5F))
            .then(this.buildRefreshAction(16, 1))
            .then(this.buildScaleAnimation(16, 2, 4, 0.016F, 0.032F, -0.19995117F, 0.19995117F))
            .endGroup()
            .beginGroup()
            .then(this.buildFadeAction(0.4F, 0.0F))
            .then(this.buildRefreshAction(16, 0))
            .endGroup()
            .beginGroup()
            .endGroup();
        this.pendingSequence = firstGroup;
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
