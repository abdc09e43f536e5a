/*
 * Builds a skill's visual sequence for its caster. It is a short positioning step, then three
 * moves, an auto-spawned effect 0x23a driven by four controller steps and a refresh. These are
 * followed by a hold with a scale animation joined into the chain, another refresh and a fade. The
 * finished chain is stored, bound to the scene timeline and set as the scene's pending chain.
 */
package app.ui;

public final class ParticleBuilder extends SkillEffect {

    public ParticleBuilder(Unit user) {
        super(user);
    }

    /**
     * Offsets are written as fractions of 2048, for example 1920 / 2048 = 0.9375, and the scale
     * animation runs between about +0.2 and -0.2 (409.5 / 2048).
     */
    @Override
    public final SkillEffect returnSelf1() {

        (this.pendingSequence = Chains.combine(Chain.create().open()
                .add(buildPositionAction(1, 0.4f))
                .close().open()
                .add(buildMoveAction((byte) 2, (short) 0x672, 1, 0x10, 0.0f, 1920.0f / 2048.0F, this.caster))
                .add(buildMoveAction((byte) 2, (short) 0x58c, 1, 0x10, 500.0f, 1760.0f / 2048.0F, this.caster))
                .add(buildMoveAction((byte) 2, (short) 0x5c3, 2, 0x10, 500.0f, 480.0f / 2048.0F, this.caster))
                .attach(spawnAutoEffect(0x23a))
                .add(buildControllerAction(-1, 0x23a, 3, 0xb, 8, 0.5f))
                .add(buildControllerAction(-1, 0x23a, 4, 0xb, 8, 0.5f))
                .add(buildControllerAction(-1, 0x23a, 5, 0xb, 8, 0.5f))
                .add(buildControllerAction(-1, 0x23a, 0, 0xb, 8, 0.5f))
                .add(buildRefreshAction(0x10, 1))
                .branch()
                .hold(0.4f)
                .open(), buildScaleAnimation(0x10, 2, 2, 0.016f, 0.032f, 409.5f / 2048.0F, -409.5f / 2048.0F))
                .add(buildRefreshAction(0x10, 0))
                .add(buildFadeAction(0.4f, 0.0f))
                .close().open()
                .close())
                .bindTo(scene.timeline);
        // The chain is stored and bound before this call, so the scene receives the bound
        // sequence; returning this lets callers chain further calls.
        scene.setPendingChain(this.pendingSequence);
        return this;
    }


}
