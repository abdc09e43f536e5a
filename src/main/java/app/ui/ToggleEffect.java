package app.ui;

/**
 * Placeholder for the move animation that ScriptedEffect plays on and off for a unit (the flag): the
 * code doesn't hold it (missing art), so it plays none and the move goes on at once.
 */
public final class ToggleEffect extends SkillEffect {
    public final boolean on;

    public ToggleEffect(final Unit unit, final boolean on) {
        super(unit);
        this.on = on;
    }
}
