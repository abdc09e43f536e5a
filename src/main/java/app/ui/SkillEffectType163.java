/*
 * Builds one animation chain for the caster, keeps it in the inherited pendingSequence field,
 * starts it on the scene's timeline and hands that same chain to the scene. The first sequence
 * holds only the position action. The second runs two sprite moves, spawns auto effect 329 and
 * drives its controller indices 0 to 3. combineChains joins that second sequence with the scale
 * animation, ahead of the fade and refresh.
 */
package app.ui;

public final class SkillEffectType163 extends SkillEffect {
    public SkillEffectType163(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Combines the move and controller sequence with a scale animation, then fades out over
        // 0.4 seconds and resets refresh 16 to 0.
        Chain chain =
            ChainCombiner.combineChains(
            Chain.create()
                .openSequence()
                .add(this.buildPositionAction(1, 0.4f))
                .close()
                .openSequence()
                .add(this.buildMoveAction((byte) 2, (short) 1725, 2, 16, 100.0f, 0.859375f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.46875f, this.caster))
                .addInstant(this.spawnAutoEffect(329))
                .add(this.buildControllerAction(-1, 329, 0, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 329, 1, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 329, 2, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 329, 3, 11, 8, 0.5f))
                .add(this.buildRefreshAction(16, 1)),
            this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f)
        )
            .add(this.buildFadeAction(0.4f, 0.0f))
            .add(this.buildRefreshAction(16, 0))
            .close()
            .openSequence()
            .close();
        // setPendingChain below reads this field, so the assignment must come first or the scene
        // gets whatever chain was stored before.
        this.pendingSequence = chain;
        // Play before registering, matching the other skill effects.
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
