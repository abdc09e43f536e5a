package app.ui;

/**
 * Placeholder for the animation StatusMessageOp queues on a unit whose status clears: the code
 * doesn't hold it (missing art), so it plays none and the battle goes on at once.
 */
public final class UnitRef extends SkillEffect {
    public UnitRef(final Unit unit) {
        super(unit);
    }
}
