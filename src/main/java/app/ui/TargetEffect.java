package app.ui;

/**
 * Placeholder for the move animation that ActionDispatcher queues on the target: the code doesn't
 * hold it (missing art), so it plays none and the battle goes on at once.
 */
public final class TargetEffect extends SkillEffect {
    public TargetEffect(final Unit unit) {
        super(unit);
    }
}
