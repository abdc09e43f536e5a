package app.ui;

/**
 * The six stats of a battle unit. The index is the stat's position in EV, IV, rank and stage
 * arrays and its bit in stat masks; the code on the wire is the index.
 */
public enum Cell2 {
    HP("HP", 100, 10),
    ATTACK("Attack", 0, 5),
    DEFENSE("Defense", 0, 5),
    SP_ATTACK("Sp. Atk", 0, 5),
    SP_DEFENSE("Sp. Def", 0, 5),
    SPEED("Speed", 0, 5);

    public static final Cell2[] VALUES = values();
    public static final Cell2[] DEFAULT_CELLS = new Cell2[0];
    /** OpcodePacket reads it and drops it; the code doesn't give which stat it is: the first. */
    public static final Cell2 DEFAULT_CELL = HP;
    /** The stats TradeScreen's warnings list: all of them, as none is skipped. */
    public static final Cell2[] DISPLAYED = VALUES;

    public final byte index;
    /** Added to the scaled sum before the level factor: 100 for HP, so HP grows with level. */
    public final int negative;
    /** Flat bonus after the level factor. */
    public final int positive;
    /** No stat is left out of the EV, rank or matcher arrays; the flag keeps those loops' test. */
    public final boolean skipped = false;
    public final String label;
    /** TradeScreen's name for the index (its stat name text is 520 + it). */
    public final byte nameIndex;
    /** ItemNotifier's name for the index (its stat text is 938 + 3 * (level - 1)). */
    public final byte level;

    Cell2(String label, int negative, int positive) {
        this.index = (byte) ordinal();
        this.nameIndex = this.index;
        this.level = this.index;
        this.label = label;
        this.negative = negative;
        this.positive = positive;
    }

    public static Cell2 fromByte(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : null;
    }

    /** The stats whose bit is set in the mask, in index order. */
    public static Cell2[] fromCode(byte mask) {
        int count = Integer.bitCount(mask & 0x3F);
        Cell2[] cells = new Cell2[count];
        int n = 0;
        for (Cell2 cell : VALUES) {
            if ((mask & (1 << cell.index)) != 0) cells[n++] = cell;
        }
        return cells;
    }

    /** One signed four-bit stage per stat, stat i in bits 4i..4i+3, so 0x00000F00 gives -1 for DEFENSE. */
    public static byte[] unpack(int packed) {
        byte[] values = new byte[VALUES.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = (byte) ((packed << (28 - i * 4)) >> 28);
        }
        return values;
    }

    public String getName() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
