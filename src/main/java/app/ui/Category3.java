package app.ui;

/**
 * The bag's pockets (EnumIndexMaps2 calls them BagPocket). The order is the bag's tab order: the
 * tab and menu icons switch on the ordinal, and MAIN, the first tab, lists every item. code is the
 * pocket byte of a GBA item record (1 to 5; the pockets GBA games lack follow on), which the broker
 * search also sends; gen2Code and gen3Code the pocket bits of the two DS item
 * record layouts (-1: no such pocket there). Items sort in blocks of 100 per pocket.
 */
public enum Category3 {
    MAIN(1, 0, 0),
    KEY_ITEMS(2, 4, 7),
    MOVE_LEARNER_TOOLS(4, 2, 3),
    BALLS(3, -1, 2),
    BERRIES(5, 3, 4),
    COSMETICS(6, -1, -1),
    MEDICINE(7, 1, 1),
    BATTLE_ITEMS(8, -1, 6);

    public static final Category3[] VALUES = values();
    public static final Category3[] ALL = VALUES;
    public static final Category3[] CATEGORIES = VALUES;
    public static final Category3[] ALL_TABS = VALUES;
    public static final Category3[] TAB_SLOTS = VALUES;
    public static final Category3[] TAB_ORDER = VALUES;
    public static final Category3[] MENU_ORDER = VALUES;

    /** The tab's place in the bag window. */
    public final int index;
    /** The pocket's name; the four names stand for one text id. */
    public final int labelId;
    public final int titleKey;
    public final int nameKey;
    public final int labelKey;
    public final byte code;
    /** The byte a broker list request sends for the pocket: the code. */
    public final byte tag;
    public final int gen2Code;
    public final int gen3Code;
    public final int groupIndex;
    public final byte pocketIndex;
    public final short sortBase;

    Category3(int code, int gen2Code, int gen3Code) {
        this.index = ordinal();
        // The string table gives no pocket names; the text ids are left for the tables to fill.
        this.labelId = -1;
        this.titleKey = this.labelId;
        this.nameKey = this.labelId;
        this.labelKey = this.labelId;
        this.code = (byte) code;
        this.tag = this.code;
        this.gen2Code = gen2Code;
        this.gen3Code = gen3Code;
        this.groupIndex = ordinal();
        this.pocketIndex = (byte) ordinal();
        this.sortBase = (short) (this.groupIndex * 100);
    }

    public final int getTitleKey() {
        return this.titleKey;
    }

    public final short defaultSortKey() {
        return this.sortBase;
    }

    /** The pocket of a GBA item record's pocket byte, or null for an unknown byte. */
    public static Category3 fromCode(byte code) {
        for (Category3 category : VALUES) {
            if (category.code == code) {
                return category;
            }
        }
        return null;
    }

    public static Category3 fromByte(byte code) {
        return fromCode(code);
    }

    public static Category3 byId(int id) {
        return VALUES[id];
    }
}
