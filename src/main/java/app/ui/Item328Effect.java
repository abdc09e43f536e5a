package app.ui;

/**
 * Placeholder for the animation of item 328 used in battle (ItemUseAction): the code doesn't hold it
 * (missing art), so it plays none and the battle goes on at once.
 */
public final class Item328Effect extends SkillEffect {
    public Item328Effect(final Unit unit) {
        super(unit);
    }
}
