package app.ui;

/**
 * Ids of the items that act on the tile the player faces (GameHandler.handleAction sends them only
 * when that tile can be walked onto). The code doesn't give the ids: none, so no item takes that
 * path until they are known.
 */
public final class ItemIdTable {
    public static final short[] SPECIAL_IDS = new short[0];
    /** ItemMenus' usable ids (isUsable); the code doesn't give them either: none. */
    public static final HiddenIdSet byId = new HiddenIdSet();
}
