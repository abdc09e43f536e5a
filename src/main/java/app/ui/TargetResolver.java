package app.ui;

/**
 * Placeholder for the animation that Opcode05Effect (on the target) queues here: the code doesn't
 * give this class's own behaviour (missing art, and no key joins it to a written animation), so it
 * plays none and the battle goes on at once.
 */
public final class TargetResolver extends SkillEffect {
    public TargetResolver(final Unit unit) {
        super(unit);
    }

    public SkillEffect resolve(final Unit target) {
        return setTarget(target);
    }
}
