package app.ui;

import java.util.stream.Stream;

/**
 * Lookup by code goes through byCode. VALUES also holds the code 0, 5 and 6 kinds that have no
 * named constant.
 */
public final class ItemKind {
    public static final ItemKind SINGLE;
    public static final ItemKind DOUBLE;
    public static final ItemKind TRIPLE;
    public static final ItemKind QUAD;
    /**
     * A move's category by CardDefinition's names: PRIMARY and SECONDARY swap under a field effect,
     * LOCKED never does. Which codes they are is not in the code: codes 1, 2 and 3 (judgement).
     */
    public static final ItemKind PRIMARY;
    public static final ItemKind SECONDARY;
    public static final ItemKind LOCKED;
    /**
     * ItemRegistry2's name for the kind a held item (1423) rules out of the move choice; the code
     * doesn't say which: taken as LOCKED, the kind that never swaps.
     */
    public static final ItemKind TM;
    /** The code 0 kind: the neutral display BattleScreen2 gives a move button (Struggle, no target). */
    public static final ItemKind DEFAULT;
    public static final IntMap byCode;
    public static final ItemKind[] VALUES;

    public final byte code;
    public final int index;

    static {
        ItemKind none = new ItemKind(0, 0);
        DEFAULT = none;
        SINGLE = new ItemKind(1, 1);
        DOUBLE = new ItemKind(2, 2);
        TRIPLE = new ItemKind(3, 3);
        QUAD = new ItemKind(4, 4);
        PRIMARY = SINGLE;
        SECONDARY = DOUBLE;
        LOCKED = TRIPLE;
        TM = LOCKED;
        VALUES = new ItemKind[]{none, SINGLE, DOUBLE, TRIPLE, QUAD, new ItemKind(5, 5), new ItemKind(6, 6)};
        byCode = new IntMap();
        // A clone is iterated so that VALUES itself is never handed to the stream; a repeated code
        // would replace the earlier entry.
        Stream.of(VALUES.clone()).forEach(itemKind -> byCode.put(itemKind.code, itemKind));
    }

    /** Null for a code that names no kind. */
    public static ItemKind fromCode(byte code) {
        return (ItemKind) byCode.get(code);
    }

    public ItemKind(int i, int b) {
        this.index = i;
        // The code is cast to a byte, so values above 127 would wrap around.
        this.code = (byte) b;
    }
}
