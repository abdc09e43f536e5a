package app.ui;

/**
 * Placeholder for the animation of item 83 used in battle (ItemUseAction): the code doesn't hold it
 * (missing art), so it plays none and the battle goes on at once.
 */
public final class Item83Effect extends SkillEffect {
    public Item83Effect(final Unit unit) {
        super(unit);
    }
}
