/*
 * Gives the skill an empty animation: a single group with no actions, started on the scene
 * timeline and set as pending.
 */
package app.ui;

public final class NullSkill extends SkillEffect {
    public NullSkill(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.create().beginGroup().endGroup();
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
