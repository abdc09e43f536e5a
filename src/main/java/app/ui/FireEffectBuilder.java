/*
 * A skill effect whose returnSelf1 builds one fixed animation chain for its caster, binds it to
 * the scene timeline and hands it to the scene as the pending chain.
 */
package app.ui;

public final class FireEffectBuilder extends SkillEffect {
    public FireEffectBuilder(Unit unit) {
        super(unit);
    }

    /**
     * The chain is built inside-out. The first group moves and positions the caster, scales, and
     * forks a spawned effect. Each Sequence.insertAt then wraps the chain built so far with one
     * controller or scale action and a time value (0.2, 0.4, 0.6, 0.8, going outward), and the
     * adds after each call follow that wrapped part. Chains.append adds one last scale, and a
     * refresh and a fade close the group before an empty group ends the chain. pendingSequence is
     * assigned inside the expression itself.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.append(
                Sequence.insertAt(
                        Sequence.insertAt(
                                Sequence.insertAt(
                                        ChainFactory.overlay(
                                                Chain.create().beginGroup()
                                                        .add(this.buildMoveAction((byte) 2, (short) 1487, 1, 14, 333.33334f, 0.625f, this.caster))
                                                        .add(this.buildPositionAction(0, 0.4f)).endGroup().beginGroup()
                                                        .add(this.buildScaleAnimation(14, 1, 0, 0.0f, 0.32f, 0.100097656f, 0.100097656f))
                                                        .fork(this.spawnAutoEffect(670)),
                                                this.buildControllerAction(-1, 670, 0, 9, 8, 0.3499756f),
                                                0.2f)
                                                .add(this.buildControllerAction(-1, 670, 3, 9, 8, 0.25f)),
                                        this.buildControllerAction(-1, 670, 1, 9, 8, 0.5f),
                                        0.4f)
                                        .add(this.buildControllerAction(-1, 670, 2, 9, 8, 0.5f))
                                        .add(this.buildControllerAction(-1, 670, 2, 9, 8, 0.5f)),
                                this.buildControllerAction(-1, 670, 2, 9, 8, 0.5f),
                                0.6f)
                                .add(this.buildRefreshAction(16, 1))
                                .add(this.buildMoveAnimation(14, 2, 16, 0.0f, 0.032f, 0.100097656f, 0.0f)),
                        this.buildScaleAnimation(14, 1, 1, 0.0f, 0.128f, 1.1999512f, 1.1999512f),
                        0.8f)
                        .add(this.buildMoveAction((byte) 2, (short) 1532, 1, 14, 0.0f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1449, 2, 14, 83.333336f, 0.9921875f, this.caster)),
                this.buildScaleAnimation(14, 1, 0, 0.0f, 0.032f, 1.0f, 1.0f))
                .add(this.buildRefreshAction(16, 0))
                .add(this.buildFadeAction(0.4f, 0.0f)).endGroup().beginGroup().endGroup())
                .bind(this.scene.timeline);
        // The chain is registered only after it is fully built and bound, so the scene never
        // receives a partial chain.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
