/*
 * Holds fixed move-id ranges and two offset tables, and answers small lookups on move ids.
 * findNextMove maps a family (by its enum ordinal), a slot index and a variant bit to a follow-up
 * move id, and hasMove is its yes/no form. getMoveData picks a two-byte pair from OFFSETS_57 or
 * OFFSETS_62_67, using how far nextMove is past currentMove and a role slot. All tables are built
 * once in the static block and handed out by reference.
 */
package app.ui;

/**
 * Static tables of move id groups and per-slot two-byte offsets, with lookups of
 * follow-up move ids.
 */
public abstract class MoveTable {
    /**
     * Returned when no follow-up exists. Every id findNextMove returns otherwise is positive, so
     * hasMove can test for values above NONE.
     */
    public static final short NONE = -1;
    public static final short[] IDS_13_16;
    public static final short[] IDS_17_27;
    public static final short[] IDS_40_50;
    public static final short[] IDS_52_56;
    public static final short[] IDS_57_61;
    /**
     * Indexed [delta 0..4][roleSlot 0..3], each entry a two-byte pair; row 0 is all zeros.
     */
    public static final byte[][][] OFFSETS_57;
    public static final short[] IDS_62_66;
    public static final short[] IDS_67_71;
    /**
     * Shared by the base moves 62 and 67, with the same shape as OFFSETS_57.
     */
    public static final byte[][][] OFFSETS_62_67;
    public static final short[] IDS_69_72;
    public static final short[] IDS_74_77;
    public static final byte[] EMPTY;

    public static boolean isSpecialMove(final short i) {
        return i == 12 || i == 17 || i == 40 || i == 51;
    }

    public static boolean isMarker(final short i) {
        return i == 52;
    }

    public static boolean isValidTarget(final short i) {
        // 52 is both a valid target and the only id isMarker accepts.
        return i == 28 || i == 30 || i == 52 || i == 57 || i == 62 || i == 67;
    }

    public static boolean hasMove(final byte bit, final EquipSlot family, final short slotIndex) {
        return findNextMove(bit, family, slotIndex) > NONE;
    }

    // Returns the follow-up move id for the given variant, or NONE
    public static short findNextMove(final byte bit, final EquipSlot family, final short slotIndex) {
        // The switch is on the family's ordinal, so reordering the EquipSlot constants changes
        // which cases match.
        switch (family.ordinal()) {
            case 1: {
                // For family ordinal 1, most slots map only bit 1. Slot 405 maps bit 1 to 400 and
                // bit 2 to 406.
                switch (slotIndex) {
                    case 359: {
                        if (bit == 1) {
                            return 360;
                        }
                        return NONE;
                    }
                    case 361: {
                        if (bit == 1) {
                            return 362;
                        }
                        return NONE;
                    }
                    case 365: {
                        if (bit == 1) {
                            return 366;
                        }
                        return NONE;
                    }
                    case 367: {
                        if (bit == 1) {
                            return 368;
                        }
                        return NONE;
                    }
                    case 396: {
                        if (bit == 1) {
                            return 397;
                        }
                        return NONE;
                    }
                    case 405: {
                        if (bit == 1) {
                            return 400;
                        }
                        if (bit == 2) {
                            return 406;
                        }
                        return NONE;
                    }
                    default: {
                        return NONE;
                    }
                }
            }
            case 2: {
                // Ordinals 2, 5 and 11 each know a single slot; any other slot breaks out to the
                // final NONE.
                if (slotIndex == 48) {
                    if (bit == 1) {
                        return 49;
                    }
                    return NONE;
                }
                break;
            }
            case 5: {
                if (slotIndex == 94) {
                    if (bit == 1) {
                        return 93;
                    }
                    return NONE;
                }
                break;
            }
            case 11: {
                if (slotIndex == 62) {
                    if (bit == 1) {
                        return 67;
                    }
                    return NONE;
                }
                break;
            }
        }
        return NONE;
    }

    // Offset pair for a slot (0..3) and the distance (0..4) from the base move, else an empty pair
    public static byte[] getMoveData(final byte roleSlot, final short currentMove, final short nextMove) {
        // The subtraction is done in int, so the short inputs cannot overflow. For example,
        // currentMove 57 and nextMove 59 give delta 2.
        final int delta = nextMove - currentMove;
        if (roleSlot < 0 || roleSlot > 3) {
            return app.ui.MoveTable.EMPTY;
        }
        if (delta < 0 || delta > 4) {
            return app.ui.MoveTable.EMPTY;
        }
        // For example, slot 1 with 57 -> 59 returns OFFSETS_57[2][1] = {0, -4}, and slot 0 with 62
        // -> 63 returns {-1, 0}. Callers receive the table's own array, so writing to it changes
        // later results.
        switch (currentMove) {
            case 57: {
                return app.ui.MoveTable.OFFSETS_57[delta][roleSlot];
            }
            case 62:
            case 67: {
                return app.ui.MoveTable.OFFSETS_62_67[delta][roleSlot];
            }
            default: {
                return app.ui.MoveTable.EMPTY;
            }
        }
    }

    static {
        // Consecutive runs of ids; each name gives the first and last id held.
        IDS_13_16 = new short[]{13, 14, 15, 16};
        IDS_17_27 = new short[]{17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
        IDS_40_50 = new short[]{40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
        IDS_52_56 = new short[]{52, 53, 54, 55, 56};
        IDS_57_61 = new short[]{57, 58, 59, 60, 61};
        OFFSETS_57 = new byte[][][]{{{0, 0}, {0, 0}, {0, 0}, {0, 0}}, {{0, -1}, {0, -2}, {-2, -2}, {-2, -2}}, {{0, -2}, {0, -4}, {-4, -3}, {-4, -3}}, {{0, -1}, {0, -1}, {-2, -2}, {-2, -2}}, {{0, 2}, {0, 1}, {-1, 0}, {-1, 0}}};
        IDS_62_66 = new short[]{62, 63, 64, 65, 66};
        IDS_67_71 = new short[]{67, 68, 69, 70, 71};
        OFFSETS_62_67 = new byte[][][]{{{0, 0}, {0, 0}, {0, 0}, {0, 0}}, {{-1, 0}, {1, 0}, {1, 0}, {1, 0}}, {{0, -1}, {0, 1}, {0, 0}, {0, 0}}, {{1, 0}, {-1, 0}, {-1, 0}, {-1, 0}}, {{0, -1}, {0, 1}, {0, -1}, {0, -1}}};
        IDS_69_72 = new short[]{69, 70, 71, 72};
        IDS_74_77 = new short[]{74, 75, 76, 77};
        // Two zero bytes, the shared fallback pair for any out-of-range input.
        EMPTY = new byte[2];
    }
}
