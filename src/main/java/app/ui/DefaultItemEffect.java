package app.ui;

/**
 * Placeholder for the animation of any other item used in battle (ItemUseAction): the code doesn't
 * hold it (missing art), so it plays none and the battle goes on at once.
 */
public final class DefaultItemEffect extends SkillEffect {
    public DefaultItemEffect(final Unit unit) {
        super(unit);
    }
}
