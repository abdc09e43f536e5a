/*
 * Builds and installs a pending chain the same way as the other layouts. A scaled step spawns auto
 * effect 210 and runs moves and center effects. It is blended with a controller action for 210,
 * using 0.2 as the third argument. It is then extended by position, controller and refresh steps
 * and merged with a scale animation. Fade, refresh and an empty group finish the chain.
 */
package app.ui;

public final class ComboLayoutC extends SkillEffect {
    public ComboLayoutC(Unit owner) {
        super(owner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Factory3.merge joins the extended chain with the scale animation before fade and refresh
        // are appended.
        Chain firstGroup = Factory3.merge(
            ChainFactory.blend(
                CdFactory.createScaled(0.6F)
                    .attach(this.spawnAutoEffect(210))
                    .then(this.buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0F, 0.8984375F, this.caster))
                    .then(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 833.3333F, 0.0F, this.caster))
                    .then(this.buildCenterEffect(1, 0, 0.0F, 640.0F))
                    .then(this.buildCenterEffect(1, 1, 480.0F, 320.0F))
                    .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 166.66667F, 0.859375F, this.caster))
                    .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.859375F, this.caster))
                    .then(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 500.0F, 0.859375F, this.caster)),
                this.buildControllerAction(-1, 210, 1, 9, 11, 0.5F),
                0.2F
            )
                .then(this.buildPositionAction(1, 0.4F))
                .then(this.buildControllerAction(-1, 210, 0, 11, 11, 0.5F))
                .then(this.buildRefreshAction(16, 1)),
            this.buildScaleAnimation(16, 2, 3, 0.016F, 0.032F, 0.30004883F, -0.19995117F)
        )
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
