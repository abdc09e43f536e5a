package app.ui;

/**
 * Placeholder for the animation that OpcodeE4Effect (before the stages are negated) queues here:
 * the code doesn't give this class's own behaviour (missing art, and no key joins it to a written
 * animation), so it plays none and the battle goes on at once.
 */
public final class UnitSnapshot extends SkillEffect {
    public UnitSnapshot(final Unit unit) {
        super(unit);
    }
}
