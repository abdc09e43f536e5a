/*
 * Builds one animation chain for this skill, stores it in pendingSequence, binds it to the scene
 * timeline and sets it as the scene's pending chain, then returns itself. The chain opens with a
 * position action and spawns effect 656, which the controller actions and copies then drive.
 * Further actions are merged in through crossfade and blend calls with the values 0.4, 1.8 and
 * 2.2. The chain ends with a fade stage followed by an empty stage.
 */
package app.ui;

public final class SkillEffectType486 extends SkillEffect {

    public SkillEffectType486(Unit from) {
        super(from);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The nesting is built from the inside out: first the crossfade with 0.4, then the inner
        // blend with 1.8, then the outer blend with 2.2. Each add after a closing parenthesis
        // therefore attaches to the merged chain, not to the piece passed in. Effect id 656 is the
        // same in the spawn and in every controller call, so changing it means changing all of
        // them.
        this.pendingSequence = Sequence.blend(
            Sequence.blend(
                Chains.crossfade(
                        Chain.create()
                            .begin()
                            .add(this.buildPositionAction(0, 0.4f))
                            .end()
                            .begin()
                            .attach(this.spawnAutoEffect(656))
                            .add(this.buildControllerAction(-1, 656, 2, 9, 8, 1.0f)),
                        this.buildControllerAction(-1, 656, 5, 9, 8, 1.0f),
                        0.4f)
                    .add(this.buildControllerAction(-1, 656, 1, 9, 8, 0.75f))
                    .add(this.buildRefreshAction(16, 1))
                    .add(this.buildScaleAnimation(16, 2, 1, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
                    .add(this.buildMoveAction((byte) 2, (short) 1522, 1, 14, 0.0f, 0.9921875f, this.caster)),
                this.buildMoveAction((byte) 2, (short) 1427, 1, 14, 1166.6666f, 0.9921875f, this.caster),
                1.8f)
                .add(this.buildControllerCopy(656, 0, 9, 11, 0.5f, 360.0f))
                .add(this.buildControllerCopy(656, 3, 9, 11, 0.5f, 360.0f))
                .add(this.buildPositionAction(1, 0.4f)),
            this.buildControllerAction(-1, 656, 4, 11, 8, 0.5f),
            2.2f)
            .add(this.buildScaleAnimation(16, 2, 16, 0.0f, 0.048f, 0.100097656f, -0.100097656f))
            .add(this.buildMoveAction((byte) 2, (short) 1849, 2, 16, 0.0f, 0.9921875f, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1522, 1, 16, 500.0f, 0.78125f, this.caster))
            .add(this.buildRefreshAction(16, 0))
            .end()
            .end()
            .end()
            .begin()
            .add(this.buildFadeAction(0.4f, 0.0f))
            .end()
            .begin()
            .end();
        // Binds the finished chain to the scene timeline before it goes to setPendingChain, and
        // both calls use the same pendingSequence object.
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
