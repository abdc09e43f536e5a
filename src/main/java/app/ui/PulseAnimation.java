/*
 * Skill effect that reports false from canPlay and, when returnSelf1 runs, schedules its animation
 * chain on the scene.
 */
package app.ui;

public final class PulseAnimation extends SkillEffect {

    public PulseAnimation(final Unit unit) {
        super(unit);
    }

    @Override
    public final boolean canPlay(final boolean flag) {
        return false;
    }

    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = ChainFactory.overlay(
                Chain.create().begin().append(this.spawnAutoEffect(155)).wait(0.6f).end().begin()
                        .add(this.buildMoveAction((byte) 2, (short) 1559, 1, 14, 0.0f, 0.9921875f, this.caster)),
                this.buildControllerAction(-1, 155, 1, 9, 8, 0.4f), 0.6f)
                .add(this.buildControllerAction(-1, 155, 0, 9, 8, 0.4f))
                .end().end().end().begin().wait(0.6f).end().begin().end()).attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
