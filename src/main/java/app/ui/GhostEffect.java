package app.ui;

/**
 * Placeholder for a move animation that ScriptedEffect plays: the code doesn't hold it (missing art),
 * so it plays none and the move goes on at once.
 */
public final class GhostEffect extends SkillEffect {
    public GhostEffect(final Unit unit) {
        super(unit);
    }
}
