package app.ui;

/**
 * Placeholder for the animation of item 128 used in battle (ItemUseAction): the code doesn't hold it
 * (missing art), so it plays none and the battle goes on at once.
 */
public final class Item128Effect extends SkillEffect {
    public Item128Effect(final Unit unit) {
        super(unit);
    }
}
