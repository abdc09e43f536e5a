package app.ui;

/**
 * What a shop's stock is made of, read as a byte by the shop packet (StreamState2): SEND shops
 * list bag items (EntryRegistry2), RECEIVE shops list item records (Registry6). The wire codes
 * are not in the code; they are taken as the ordinal.
 */
public final class ShopSettings {
    public static final ShopSettings SEND = new ShopSettings(0);
    public static final ShopSettings RECEIVE = new ShopSettings(1);
    /** Unknown codes fall back to the item shop. */
    public static final ShopSettings DEFAULT = SEND;
    public static final ShopSettings[] VALUES = new ShopSettings[]{SEND, RECEIVE};
    public static final IntMap BY_CODE = new IntMap();
    public final int index;
    public final byte code;

    static {
        for (ShopSettings settings : VALUES) {
            BY_CODE.put(settings.code, settings);
        }
    }

    public ShopSettings(int index) {
        this.index = index;
        this.code = (byte) index;
    }
}
