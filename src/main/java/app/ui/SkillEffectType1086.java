/*
 * Builds a chain of a position step in its own group, then a group with a delayed effect, four
 * caster moves and custom effect 1086, followed by a 1.0 pause and a fade.
 */
package app.ui;

public final class SkillEffectType1086 extends SkillEffect {
    public SkillEffectType1086(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.create()
            .beginGroup()
            .add(buildPositionAction(4, 0.4F))
            .endGroup()
            .beginGroup()
            .add(buildDelayedEffect(false, 0.0F))
            .add(buildMoveAction((byte) 2, (short) 1578, 3, 14, 1166.6666F, 0.9921875F, ((SkillEffect)this).caster))
            .add(buildMoveAction((byte) 2, (short) 1848, 1, 14, 0.0F, 0.546875F, ((SkillEffect)this).caster))
            .add(buildMoveAction((byte) 2, (short) 1642, 2, 14, 666.6667F, 0.9921875F, ((SkillEffect)this).caster))
            .add(buildMoveAction((byte) 2, (short) 1642, 2, 14, 1166.6666F, 0.9921875F, ((SkillEffect)this).caster))
            .addEffect(makeCustomEffect(1086))
            .endGroup()
            .pause(1.0F)
            .add(buildFadeAction(0.4F, 0.0F));
        // Neither scene.timeline nor scene.setPendingChain is touched here; the chain is bound to
        // Pipeline3.defaultTarget and scheduled through Pipeline3 instead.
        this.pendingSequence.bindTo(Pipeline3.defaultTarget);
        Pipeline3.schedule(this.pendingSequence);
        return this;
    }
}
