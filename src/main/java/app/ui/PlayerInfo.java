package app.ui;

/**
 * Holds a player's title, name and avatar table.
 */
public final class PlayerInfo
{

    public String     title;
    public String     name;
    public EntryTable avatar;

    public PlayerInfo() {
    }

    /** The name, as ShopScreen reads a seller's. */
    public final String getName() {
        return this.name;
    }
}
