/*
 * Builds the caster's skill animation as a chain, attaches it to the scene timeline and registers
 * it as the scene's pending chain.
 */
package app.ui;

public final class EffectBuilder extends SkillEffect {
    public EffectBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The first group runs two caster moves, spawns auto effect 364 with two controller
        // actions and a refresh. After a 0.2 delay, a scale animation is combined in and a second
        // refresh closes the chain.
        Chain emitPulse = Chains.combine(
                Chain.create().begin()
                        .add(this.buildMoveAction((byte) 2, (short) 1435, 1, 14, 0.0f, 0.8984375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 14, 333.33334f, 0.9375f, this.caster))
                        .then(this.spawnAutoEffect(364))
                        .add(this.buildControllerAction(-1, 364, 1, 11, 8, 0.5f))
                        .add(this.buildControllerAction(-1, 364, 0, 11, 8, 0.5f))
                        .add(this.buildRefreshAction(14, 1)).end().delay(0.2f).begin(),
                this.buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, 0.19995117f, -0.19995117f))
                .add(this.buildRefreshAction(14, 0)).end().begin();
        // The chain must be ended before it is attached. It is attached to the timeline before the
        // scene is told it is pending, and returning this lets callers keep chaining.
        this.pendingSequence = emitPulse.end();
        this.pendingSequence.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
