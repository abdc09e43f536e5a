package app.ui;

/**
 * Placeholder for the battle animation that MessageForwarder queues on a unit after its line (the flag
 * is handed on): the code doesn't hold it (missing art), so it plays none and the battle goes on at once.
 */
public final class UnitSelectAction extends SkillEffect {
    public final boolean on;

    public UnitSelectAction(final Unit unit, final boolean on) {
        super(unit);
        this.on = on;
    }
}
