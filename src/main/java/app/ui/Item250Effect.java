package app.ui;

/**
 * Placeholder for the animation of item 250 used in battle (ItemUseAction): the code doesn't hold it
 * (missing art), so it plays none and the battle goes on at once.
 */
public final class Item250Effect extends SkillEffect {
    public Item250Effect(final Unit unit) {
        super(unit);
    }
}
