package app.ui;

/**
 * Placeholder for the animation of item 463 used in battle (ItemUseAction): the code doesn't hold it
 * (missing art), so it plays none and the battle goes on at once.
 */
public final class Item463Effect extends SkillEffect {
    public Item463Effect(final Unit unit) {
        super(unit);
    }
}
