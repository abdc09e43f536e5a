package app.ui;

/**
 * The ability rule of a battle profile (MonsterProfile): its text and whether the profile's level
 * may still be chosen under it (ItemInfoDialog hides the level choice otherwise). The code names it
 * but doesn't give it; nothing in the code makes a profile with another rule than NONE.
 */
public final class Ability {
    public static final Ability NONE = new Ability(Keys.NONE, true);
    public final int nameId;
    public final boolean selectable;

    public Ability(int nameId, boolean selectable) {
        this.nameId = nameId;
        this.selectable = selectable;
    }

    public final String getDisplayName() {
        return Text.get(this.nameId);
    }

    public final boolean isSelectable() {
        return this.selectable;
    }
}
