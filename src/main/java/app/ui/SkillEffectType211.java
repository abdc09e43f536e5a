/*
 * Defines a skill effect around auto effect 377. returnSelf1 blends nested Builder.create layers:
 * the inner layer pairs two 1438 moves and controller step 0 using 0.8, and the outer adds
 * controller step 2 using 1.8. Five caster moves follow, and the sequence is started on the scene
 * timeline and handed to the scene.
 */
package app.ui;

public final class SkillEffectType211 extends SkillEffect {
    public SkillEffectType211(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The five moves run at offsets 0, 83.333336, 166.66667, 250 and 333.33334, one 83.333
        // step apart. Moves 1421 and 1436 alternate between parts 1 and 2. Refresh 16 is set to 1
        // in the second group and back to 0 in the third group, which is scaled by 0.6. The fourth
        // group is empty.
        this.pendingSequence = Sequence.blend(Builder.create(Chain.create()
                .start()
                .then(this.buildPositionAction(0, 0.6F))
                .end()
                .start()
                .then(this.buildMoveAction((byte) 2, (short)1438, 1, 14, 0.0F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short)1438, 2, 14, 166.66667F, 0.703125F, this.caster))
                .with(this.spawnAutoEffect(377)),
                this.buildControllerAction(-1, 377, 0, 9, 8, 0.5F), 0.8F)
                .then(this.buildControllerAction(-1, 377, 1, 9, 11, 0.5F)),
                this.buildControllerAction(-1, 377, 2, 11, 8, 0.5F), 1.8F)
                .then(this.buildMoveAction((byte) 2, (short)1421, 1, 16, 0.0F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short)1421, 2, 16, 83.333336F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short)1421, 1, 16, 166.66667F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short)1436, 2, 16, 250.0F, 0.9375F, this.caster))
                .then(this.buildMoveAction((byte) 2, (short)1436, 1, 16, 333.33334F, 0.9375F, this.caster))
                .then(this.buildRefreshAction(16, 1))
                .then(this.buildScaleAnimation(16, 2, 3, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                .end()
                .end()
                .end()
                .start()
                .scale(0.6F)
                .then(this.buildRefreshAction(16, 0))
                .end()
                .start()
                .end();
        // Start on the timeline after the sequence is stored, so the scene is handed the started
        // object.
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
