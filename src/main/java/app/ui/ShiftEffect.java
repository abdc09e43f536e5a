package app.ui;

/**
 * Placeholder for a move animation that ScriptedEffect plays: the code doesn't hold it (missing art),
 * so it plays none and the move goes on at once.
 */
public final class ShiftEffect extends SkillEffect {
    public ShiftEffect(final Unit unit) {
        super(unit);
    }
}
