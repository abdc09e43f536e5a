/*
 * Assembles a single timed chain for this skill effect. returnSelf1 opens an outer parallel group
 * and fills it with nested sequence and parallel groups. It passes that still-open builder, a
 * delay action and 1.52 to Sequence.blend. It then keeps appending to the blended result and
 * closes the open groups. Only after the whole chain is built does it start it and hand it to the
 * scene.
 */
package app.ui;

/**
 * Builds this effect's action chain, starts it on the scene root and
 * registers it with the scene.
 */
public final class LevelLayout extends SkillEffect {
    /**
     * Only stores the caster through SkillEffect; nothing is built until returnSelf1 runs.
     */
    public LevelLayout(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Nested timing offsets run from the outer parallel group: sequences with delays 0.52,
        // 0.92 and 2.52. The 0.52 group refreshes 14 and 16 with 1. The 2.52 group later refreshes
        // them with 0, alongside a tint and a fade. Flags 2 on, 1 and 0 off are set before the
        // blend. The move, auto-effect, controller, decal, scale and move animations are added
        // after it, and then the three flags are set back the other way. Each close() ends the
        // innermost open group, so the count of close calls must match the begin calls above.
        this.pendingSequence = Sequence.blend(
            Chain
                .create()
                .beginParallel()
                .add(this.buildMoveAction((byte) 2, (short) 1683, 1, 2, 0.0f, 0.9921875f, this.caster))
                .add(this.applyTint(4, 0, 0.0f, 0.75f, 0.05f))
                .add(this.buildPositionAction(1, 0.65f))
                .beginSequence()
                .delay(0.52f)
                .beginParallel()
                .add(this.buildRefreshAction(14, 1))
                .add(this.buildRefreshAction(16, 1))
                .close()
                .close()
                .beginSequence()
                .delay(0.92f)
                .beginParallel()
                .add(this.applyTint(3, 0, 0.875f, 0f, 0.05f))
                .addInstant(this.makeWhiteTintAction(11))
                .addInstant(this.makeFlagAction(2, true))
                .addInstant(this.makeFlagAction(1, false))
                .addInstant(this.makeFlagAction(0, false)),
            this.buildDelayAction(4, 1, 0, 0.8f),
            1.52f
        )
            .add(this.applyTint(3, 0, 0.0f, 0.875f, 0.075f))
            .add(this.buildPositionAction(1, 0.2f))
            .add(this.buildMoveAction((byte) 2, (short) 1710, 1, 16, 0.0f, 0.9375f, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1710, 2, 16, 250.0f, 0.9375f, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1475, 1, 16, 250.0f, 0.9375f, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1514, 2, 16, 416.66666f, 0.9375f, this.caster))
            .addInstant(this.spawnAutoEffect(252))
            .addInstant(this.spawnAutoEffect(253))
            .addInstant(this.spawnAutoEffect(254))
            .add(this.buildControllerAction(-1, 254, 0, 11, 8, 0.75f))
            .add(this.buildControllerAction(-1, 252, 0, 11, 8, 0.0f))
            .add(this.buildControllerAction(-1, 252, 1, 11, 8, 0.75f))
            .add(this.buildControllerAction(-1, 253, 0, 11, 8, 0.0f))
            .add(this.buildControllerAction(-1, 253, 1, 11, 8, 0.0f))
            .add(this.buildDecalFade(16, 0.75f, 0.875f, 0.0f, BinaryDecoding.rgb555ToColor(1023)))
            .add(this.buildScaleAnimation(16, 2, 1, 0.0f, 0.096f, 0.30004883f, -0.30004883f))
            .add(this.buildMoveAnimation(16, 2, 8, 0.032f, 0.016f, 0.5f, 0.0f))
            .addInstant(this.makeFlagAction(1, true))
            .addInstant(this.makeFlagAction(0, true))
            .addInstant(this.makeFlagAction(2, false))
            .close()
            .close()
            .beginSequence()
            .delay(2.52f)
            .beginParallel()
            .add(this.applyTint(4, 0, 0.75f, 0.0f, 0.05f))
            .add(this.buildFadeAction(0.8f, 0.0f))
            .add(this.buildRefreshAction(14, 0))
            .add(this.buildRefreshAction(16, 0))
            .close()
            .close()
            .close()
            .beginParallel()
            .close();
        // Started only after the chain is complete, so every appended action is part of what runs
        // on the timeline.
        this.pendingSequence.start(this.scene.timeline);
        // The scene receives the same sequence object that was just started.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
