/*
 * Enum-like set of rarity values, each with a byte code, a special flag, and name and description
 * string ids derived from the code. The constants are gathered into fixed subsets, and fromCode
 * maps a code back to its instance through BY_CODE. The last static block fills BY_CODE from
 * ALL_VALUES; static blocks run in source order, so that fill happens after ALL_VALUES exists.
 */
package app.ui;

public final class Rarity2 {
    public static final Rarity2 COMMON = new Rarity2(0, 0, false);
    public static final Rarity2 UNCOMMON = new Rarity2(1, 1, false);
    public static final Rarity2 RARE = new Rarity2(3, 3, false);
    public static final Rarity2 EPIC = new Rarity2(4, 4, false);
    public static final Rarity2 LEGENDARY = new Rarity2(5, 5, false);
    public static final Rarity2 MYTHIC = new Rarity2(6, 6, false);
    public static final Rarity2 SPECIAL = new Rarity2(7, 7, true);
    public static final Rarity2 PROMO = new Rarity2(8, 8, false);
    public static final Rarity2 TOKEN = new Rarity2(9, 9, true);
    public static final Rarity2 ALTERNATE = new Rarity2(10, 10, true);
    public static final Rarity2 BONUS = new Rarity2(11, 11, true);
    public static final Rarity2 BASIC = new Rarity2(12, 12, false);
    public static final Rarity2[] VALUES;
    public static final Rarity2[] NONE_ARRAY = new Rarity2[0];
    public static final Rarity2[] BASE_SET;
    public static final Rarity2[] CORE_SET = new Rarity2[]{RARE, EPIC, MYTHIC, BASIC};
    public static final Rarity2[] EXTENDED_SET;
    /**
     * Keyed by code; each of the thirteen codes 0 to 12 in ALL_VALUES maps to its instance.
     */
    public static final IntMap BY_CODE = new IntMap();
    public static final Rarity2[] ALL_VALUES;

    static {
        // code 2 has no constant of its own but still belongs to the sets and the lookup
        Rarity2 codeTwo = new Rarity2(2, 2, false);
        VALUES = new Rarity2[]{COMMON, UNCOMMON, codeTwo, RARE, EPIC, LEGENDARY, MYTHIC, SPECIAL, PROMO, TOKEN, ALTERNATE, BONUS, BASIC};
        BASE_SET = new Rarity2[]{COMMON, UNCOMMON, codeTwo, RARE, MYTHIC};
        EXTENDED_SET = new Rarity2[]{COMMON, UNCOMMON, codeTwo, RARE, EPIC, LEGENDARY, MYTHIC, BASIC};
        // A copy of VALUES, and the array from which BY_CODE is filled.
        ALL_VALUES = VALUES.clone();
    }

    public final byte code;

    /**
     * Looks the code up in BY_CODE and passes the result with the code to Lookups.require.
     */
    public static Rarity2 fromCode(final byte code) {
        Rarity2 rarity = (Rarity2)BY_CODE.get(code);
        return Lookups.require(rarity, Rarity2.class, code);
    }

    public final int nameId;
    public final int descId;
    public final boolean special;
    /**
     * Every constant passes the same number as both ordinal and code.
     */
    public final int ordinal;
    /** The ordinal under the name ClauseRegistry and ItemTypeIndex read. */
    public final int index;

    public Rarity2(final int ordinal, final int code, final boolean special) {
        this.ordinal = ordinal;
        this.index = ordinal;
        this.code = (byte)code;
        this.special = special;
        // String ids are offset from the code; for example, RARE (code 3) gets name id 5703 and
        // description id 5723.
        this.nameId = code + 5700;
        this.descId = code + 5720;
    }

    public final boolean isSpecial() {
        return this.special;
    }

    @Override
    public final String toString() {
        // Falls back to Object.toString when the resolver has no entry for the name id.
        return Strings2.resolver.contains(this.nameId) ? Strings2.lookup(this.nameId) : super.toString();
    }

    public final int getNameId() {
        return this.nameId;
    }

    static {
        for (Rarity2 rarity : ALL_VALUES) {
            BY_CODE.put(rarity.code, rarity);
        }

    }
}
