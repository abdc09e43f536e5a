/*
 * Builds a chain for effect 568 and drives it through Pipeline3. The chain runs a position step,
 * then caster moves with three center effects and two controller actions, then a nested sequence
 * with a 0.2 pause, then the fade in a group of its own. It is started on Pipeline3.MAIN and then
 * enqueued.
 */
package app.ui;

public final class SkillEffectType393 extends SkillEffect {
    public SkillEffectType393(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The begin and end calls must balance. The three end calls after the pause close the
        // empty inner group, the sequence and the move group, in that order. That leaves the fade
        // action in a separate group that comes after the pause.
        pendingSequence = Chain.create().begin().add(this.buildPositionAction(0, 0.4F)).end().begin()
                .add(this.buildMoveAction((byte) 2, (short)1625, 1, 14, 0.0F, 0.546875F, this.caster))
                .add(this.buildCenterEffect(1, 0, 0.0F, 1024.0F))
                .add(this.buildCenterEffect(1, 1, 640.0F, 480.0F))
                .add(this.buildMoveAction((byte) 2, (short)1728, 2, 14, 500.0F, 0.9765625F, this.caster))
                .add(this.buildCenterEffect(2, 1, 960.0F, 800.0F))
                .addEffect(this.spawnAutoEffect(568))
                .add(this.buildControllerAction(-1, 568, 0, 9, 8, 0.5F))
                .add(this.buildControllerAction(-1, 568, 1, 9, 8, 0.5F))
                .beginSequence()
                .pause(0.2F)
                .begin()
                .end()
                .end()
                .end()
                .begin()
                .add(this.buildFadeAction(0.4F, 0.0F))
                .end()
                .begin()
                .end();
        // The handler must be set before enqueue so the pipeline can drive the sequence.
        pendingSequence.start(Pipeline3.MAIN);
        // Each call overwrites pendingSequence with a new chain before enqueuing it.
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
