package app.ui;

/**
 * Placeholder for the animation that Opcode03Effect/OpcodeE9Effect (the HP change) queues here:
 * the code doesn't give this class's own behaviour (missing art, and no key joins it to a written
 * animation), so it plays none and the battle goes on at once.
 */
public final class MistBuilder extends SkillEffect {
    public MistBuilder(final Unit unit) {
        super(unit);
    }

    public SkillEffect build(final Unit target) {
        return setTarget(target);
    }
}
