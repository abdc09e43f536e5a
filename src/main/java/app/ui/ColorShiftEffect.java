package app.ui;

/**
 * Placeholder for the move animation that ModeDelegator plays in some stage modes: the code doesn't
 * hold it (missing art), so it plays none and the move goes on at once.
 */
public final class ColorShiftEffect extends SkillEffect {
    public ColorShiftEffect(final Unit unit) {
        super(unit);
    }
}
