package app.ui;

import java.util.stream.Stream;

/**
 * One action type: a signed wire code, a category and a position index. Instances are compared by
 * identity, so only the shared constants below should be used.
 */
public final class ActionKind {

    public final byte code;
    public final ActionCategory kind;
    public final int index;

    /**
     * Holds only types whose code is zero or more, so indices 0 to 3 are left out. It is assigned
     * in the static block, after ALL_TYPES and TYPE_INDEX exist.
     */
    public static final ActionKind[] VALID_TYPES;
    public static final ActionKind ONE_SPECIAL = new ActionKind(1, (byte) -4, ActionCategory.SPECIAL);
    public static final ActionKind TWO_SPECIAL = new ActionKind(2, (byte) -3, ActionCategory.SPECIAL);
    public static final ActionKind THREE_SPECIAL = new ActionKind(3, (byte) -1, ActionCategory.SPECIAL);
    public static final ActionKind FOUR_SPECIAL = new ActionKind(4, (byte) 0, ActionCategory.FOUR);
    /**
     * The index runs from 0 to 44 in list order, and codes rise from -5 to 40. Code -2 has no
     * entry; fromCode handles it on its own.
     */
    public static final ActionKind[] ALL_TYPES_COPY = {
       new ActionKind(0, (byte) -5, ActionCategory.SPECIAL),
        ONE_SPECIAL,
        TWO_SPECIAL,
        THREE_SPECIAL,
        FOUR_SPECIAL,
        new ActionKind(5, (byte) 1, ActionCategory.SPECIAL),
        new ActionKind(6, (byte) 2, ActionCategory.PLAIN),
        new ActionKind(7, (byte) 3, ActionCategory.PLAIN),
        new ActionKind(8, (byte) 4, ActionCategory.PLAIN),
        new ActionKind(9, (byte) 5, ActionCategory.PLAIN),
        new ActionKind(10, (byte) 6, ActionCategory.PLAIN),
        new ActionKind(11, (byte) 7, ActionCategory.PLAIN),
        new ActionKind(12, (byte) 8, ActionCategory.PLAIN),
        new ActionKind(13, (byte) 9, ActionCategory.PLAIN),
        new ActionKind(14, (byte) 10, ActionCategory.PLAIN),
        new ActionKind(15, (byte) 11, ActionCategory.PLAIN),
        new ActionKind(16, (byte) 12, ActionCategory.PLAIN),
        new ActionKind(17, (byte) 13, ActionCategory.PLAIN),
        new ActionKind(18, (byte) 14, ActionCategory.PLAIN),
        new ActionKind(19, (byte) 15, ActionCategory.PLAIN),
        new ActionKind(20, (byte) 16, ActionCategory.PLAIN),
        new ActionKind(21, (byte) 17, ActionCategory.PLAIN),
        new ActionKind(22, (byte) 18, ActionCategory.PLAIN),
        new ActionKind(23, (byte) 19, ActionCategory.PLAIN),
        new ActionKind(24, (byte) 20, ActionCategory.PLAIN),
        new ActionKind(25, (byte) 21, ActionCategory.PLAIN),
        new ActionKind(26, (byte) 22, ActionCategory.PLAIN),
        new ActionKind(27, (byte) 23, ActionCategory.PLAIN),
        new ActionKind(28, (byte) 24, ActionCategory.PLAIN),
        new ActionKind(29, (byte) 25, ActionCategory.PLAIN),
        new ActionKind(30, (byte) 26, ActionCategory.PLAIN),
        new ActionKind(31, (byte) 27, ActionCategory.PLAIN),
        new ActionKind(32, (byte) 28, ActionCategory.PLAIN),
        new ActionKind(33, (byte) 29, ActionCategory.PLAIN),
        new ActionKind(34, (byte) 30, ActionCategory.PLAIN),
        new ActionKind(35, (byte) 31, ActionCategory.PLAIN),
        new ActionKind(36, (byte) 32, ActionCategory.PLAIN),
        new ActionKind(37, (byte) 33, ActionCategory.PLAIN),
        new ActionKind(38, (byte) 34, ActionCategory.RESTRICTED),
        new ActionKind(39, (byte) 35, ActionCategory.PLAIN),
        new ActionKind(40, (byte) 36, ActionCategory.PLAIN),
        new ActionKind(41, (byte) 37, ActionCategory.PLAIN),
        new ActionKind(42, (byte) 38, ActionCategory.PLAIN),
        new ActionKind(43, (byte) 39, ActionCategory.PLAIN),
        new ActionKind(44, (byte) 40, ActionCategory.PLAIN)
    };
    /**
     * A separate array, so changing an element of one does not change the other.
     */
    public static final ActionKind[] ALL_TYPES = ALL_TYPES_COPY.clone();
    public static final ActionKind[] PLAIN_TYPES = Stream.of(ALL_TYPES)
            .filter(ActionKind::isPlain)
            .toArray(ActionKind[]::new);
    /**
     * isSpecial is also true for every PLAIN type, so this array holds all plain types plus
     * ONE_SPECIAL and THREE_SPECIAL.
     */
    public static final ActionKind[] SPECIAL_TYPES = Stream.of(ALL_TYPES)
            .filter(ActionKind::isSpecial)
            .toArray(ActionKind[]::new);
    public static final ActionKind[] EMPTY_TYPES = new ActionKind[0];
    /** AdvancedSearchDialog's name of ALL_TYPES. */
    public static final ActionKind[] VALUES = ALL_TYPES;
    /**
     * A creature's origin marks (PokemonData): NONE until one is set, FLAGGED while its flag A is
     * set, STANDARD always held. The code gives neither their codes nor their place in the list:
     * they follow it in the order PokemonData first names them, outside the lists and fromCode.
     */
    public static final ActionKind NONE = new ActionKind(45, (byte) 41, ActionCategory.SPECIAL);
    public static final ActionKind FLAGGED = new ActionKind(46, (byte) 42, ActionCategory.SPECIAL);
    public static final ActionKind STANDARD = new ActionKind(47, (byte) 43, ActionCategory.SPECIAL);
    /** A new Item's kind until one is read (the code gives no own value: NONE, the kind InventoryFrame reads as "no action"). */
    public static final ActionKind DEFAULT = NONE;
    /**
     * The kinds BattleScreen2 tests a unit's kind and animation state against (UNKNOWN, IDLE: none
     * known) and falls back to (SPARK when charged, CAST when casting). The code gives neither their
     * codes nor their place in the list: they follow it in the order BattleScreen2 first names them.
     */
    public static final ActionKind UNKNOWN = new ActionKind(48, (byte) 44, ActionCategory.SPECIAL);
    public static final ActionKind SPARK = new ActionKind(49, (byte) 45, ActionCategory.SPECIAL);
    public static final ActionKind IDLE = new ActionKind(50, (byte) 46, ActionCategory.SPECIAL);
    public static final ActionKind CAST = new ActionKind(51, (byte) 47, ActionCategory.SPECIAL);
    public static final IntMap TYPE_INDEX = new IntMap();
    /**
     * Code -2 maps to THREE_SPECIAL even though that constant's own code is -1. Any other code is
     * looked up in TYPE_INDEX, and the result goes through Lookups.require.
     */
    public static ActionKind fromCode(byte code) {
        if (code == -2) {
            return THREE_SPECIAL;
        }
        return Lookups.require((ActionKind) TYPE_INDEX.get(code), ActionKind.class, code);
    }
    static {
        // Field initializers run in text order, so ALL_TYPES is already filled when this block
        // runs. Each type is keyed by its code.
        var i = 0;
        var len = ALL_TYPES.length;
        while (i < len) {
            var type = ALL_TYPES[i];
            TYPE_INDEX.put(type.code, type);
            i++;
        }
        
        VALID_TYPES = Stream.of(ALL_TYPES)
                .filter(ActionKind::hasNonNegativeCode)
                .toArray(ActionKind[]::new);
    }
    public static boolean hasNonNegativeCode(ActionKind a) {
        return a.code >= 0;
    }
    /** A mark that may be added to a creature's list: the types VALID_TYPES holds. */
    public final boolean isAssignable() {
        return hasNonNegativeCode(this);
    }
    public ActionKind(int n, byte b1, ActionCategory kind) {
        this.index = n;
        this.code = b1;
        this.kind = kind;
    }
    public final byte getCode() {
        return this.code;
    }
    /**
     * True for every PLAIN type as well as for THREE_SPECIAL and ONE_SPECIAL.
     */
    public final boolean isSpecial() {
        return this.isPlain() ||
                this == THREE_SPECIAL || this == ONE_SPECIAL;
    }
    public final boolean isPlain() {
        return this.kind == ActionCategory.PLAIN;
    }
    /**
     * An origin mark for this type always allows it, whatever the game version. After that, the
     * rule depends on the version.
     */
    public final boolean canUse(ItemDefinition2 item, PokemonData data) {
        if (data.hasOriginMark(this)) {
            return true;
        }
        switch (EnumOrdinalMap.ordinalMap[data.gameVersion.index]) {
            case 1:
                return item.owner.equals(data.ownerTrainer) && item.isReadyFor(this);
            case 2:
                // The toInt comparison is only reached when the value fits in an int, so
                // out-of-range values go to false. The target list is read while holding
                // item.lock.
                var trainerValue = data.ownerTrainer.value;
                if (trainerValue >= -2147483648L && trainerValue <= 0x7fffffff && item.index == data.ownerTrainer.toInt() && this.kind == ActionCategory.RESTRICTED) {
                    
                    synchronized (item.lock) {
                        return Utils.contains(this, item.targets);
                    }
                }
                return false;
            case 3:
                return false;
            default:
                // The mark count is cast to byte before the target count is added. For example, 2
                // origin marks plus a flag gives 3, and 1 target makes it 4.
                var markCount = (byte)(data.originMarks.length + (data.isFlagA() ? 1 : 0)) + item.targets.length;
                return this == TWO_SPECIAL && markCount > 1 ||
                        this == THREE_SPECIAL;
        }
    }
    @Override
    public final String toString() {
        // Text ids are 61 for THREE_SPECIAL and 49 for ONE_SPECIAL. Any other type uses code +
        // 10800, so code 5 gives 10805. If the id is not in the table, the default Object text is
        // used.
        var textId = this == THREE_SPECIAL ? 61 : this == ONE_SPECIAL ? 49 : this.code + 10800;
        if (Text.table.contains(textId)) {
            return Text.get(this == THREE_SPECIAL ? 61 : this == ONE_SPECIAL ? 49 : this.code + 10800);
        }
        return super.toString();
    }
}
