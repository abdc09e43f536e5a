/*
 * Builds one animation sequence for the caster, binds it to the scene timeline and hands it to the
 * scene as the pending chain. A first group, created with scale 0.6, spawns auto effect 577 and
 * plays sprite 1513 at seven steps 83.3 ms apart (83.3 to 583.3). That group then adds a 1815
 * move, two centre effects and a 1376 move at 666.7, which is one step after the last 1513 frame.
 * Controller copies of 577 are layered on by merge and the blends. A second group, scaled 0.7,
 * then plays sprite 1420 frames with a scale animation placed between the refresh settings for 16.
 * Sequences.finish receives the whole chain plus a fade from 0.4 to 0.0.
 */
package app.ui;

/**
 * Each call to returnSelf1 builds a new sequence and overwrites pendingSequence with it.
 */
public final class SkillEffectType402 extends SkillEffect {

    /**
     * The unit goes only to the SkillEffect constructor; returnSelf1 passes this.caster to each
     * move action.
     */
    public SkillEffectType402(final Unit caster) {
        super(caster);
    }

    /**
     * After the fourth controller copy, the first part adds controller index 1 and position 1 at
     * 0.4, and two endGroup calls close it. The 1420 frames are 83.3 ms apart starting at 33.3, so
     * the twelfth lands at 33.3 + 11 × 83.3 = 950, and their third argument alternates 1 and 2.
     * The three endGroup calls and the empty beginGroup that follow are all part of what
     * Sequences.finish receives.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // Three nested blends add one controller copy of 577 each, with weights 0.1, 0.2 and 0.3,
        // and a fourth copy is appended afterwards.
        this.pendingSequence = Sequences.finish(
                Sequence.blend(
                        Sequence.blend(
                                ChainFactory.merge(
                                        CdFactory.createScaled(0.6f)
                                                .attach(this.spawnAutoEffect(577))
                                                .add(this.buildMoveAction((byte) 2, (short) 1513, 1, 16, 83.333336f, 0.78125f, this.caster))
                                                .add(this.buildMoveAction((byte) 2, (short) 1513, 1, 16, 166.66667f, 0.78125f, this.caster))
                                                .add(this.buildMoveAction((byte) 2, (short) 1513, 1, 16, 250.0f, 0.78125f, this.caster))
                                                .add(this.buildMoveAction((byte) 2, (short) 1513, 1, 16, 333.33334f, 0.78125f, this.caster))
                                                .add(this.buildMoveAction((byte) 2, (short) 1513, 1, 16, 416.66666f, 0.78125f, this.caster))
                                                .add(this.buildMoveAction((byte) 2, (short) 1513, 1, 16, 500.0f, 0.78125f, this.caster))
                                                .add(this.buildMoveAction((byte) 2, (short) 1513, 1, 16, 583.3333f, 0.78125f, this.caster))
                                                .add(this.buildMoveAction((byte) 2, (short) 1815, 2, 16, 0.0f, 0.78125f, this.caster))
                                                .add(this.buildCenterEffect(2, 0, 0.0f, 640.0f))
                                                .add(this.buildCenterEffect(2, 1, 480.0f, 160.0f))
                                                .add(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.9921875f, this.caster)),
                                        this.buildControllerCopy(577, 0, 9, 11, 0.5f, 432.0f),
                                        0.1f
                                ),
                                this.buildControllerCopy(577, 0, 9, 11, 0.5f, 432.0f),
                                0.2f
                        ),
                        this.buildControllerCopy(577, 0, 9, 11, 0.5f, 432.0f),
                        0.3f
                ).add(this.buildControllerCopy(577, 0, 9, 11, 0.5f, 432.0f))
                        .add(this.buildControllerAction(-1, 577, 1, 11, 8, 0.5f))
                        .add(this.buildPositionAction(1, 0.4f))
                        .endGroup()
                        .endGroup()
                        .beginParallel().scaled(0.7f)
                        .beginGroup()
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 33.333332f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 116.666664f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 200.0f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 283.33334f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 366.66666f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 450.0f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 533.3333f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 616.6667f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 700.0f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 783.3333f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 1, 16, 866.6667f, 0.9921875f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 950.0f, 0.9921875f, this.caster))
                        .add(this.buildRefreshAction(16, 1))
                        .add(this.buildScaleAnimation(16, 2, 6, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                        .add(this.buildControllerAction(-1, 577, 1, 11, 8, 0.5f))
                        .add(this.buildRefreshAction(16, 0))
                        .endGroup()
                        .endGroup()
                        .endGroup()
                        .beginGroup(),
                this.buildFadeAction(0.4f, 0.0f)
        );
        // The sequence is bound to the scene root before scheduling, and this effect is returned
        // for chaining.
        this.pendingSequence.bindTo(this.scene.timeline);
        // The scene gets the very object stored in pendingSequence, so both refer to the bound
        // sequence.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
