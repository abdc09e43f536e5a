/*
 * Builds three ordinal-indexed lookup tables when the class loads, one each for StateKind,
 * LayoutKind and ValueKind. Each array is as long as its enum's value list. The listed slots
 * receive case numbers counting up from 1, and every other slot stays 0. For example,
 * stateKindMap[16] holds 9, while stateKindMap[4] and stateKindMap[15] stay 0.
 */
package app.ui;

public abstract class EnumMapping2 {
    public static final int[] valueKindMap;
    public static final int[] layoutKindMap;
    public static final int[] stateKindMap;

    // Switch tables indexed by ordinal; a missing constant leaves its slot at 0.
    static {
        // StateKind.VALUES must hold at least 18 entries, because slot 17 is written and only
        // NoSuchFieldError is caught.
        int[] stateMap = stateKindMap = new int[StateKind.VALUES.clone().length];
        try {
            stateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[16] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[13] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[12] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[17] = 16;
        } catch (NoSuchFieldError e) {}
        // LayoutKind needs at least three values; slot 2 gets 1, slot 1 gets 2 and slot 0 stays 0.
        int[] layoutMap = layoutKindMap = new int[LayoutKind.VALUES.clone().length];
        try {
            LayoutKind kind = LayoutKind.DEFAULT;
            layoutMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int[] table = layoutKindMap;
            LayoutKind kind = LayoutKind.DEFAULT;
            table[1] = 2;
        } catch (NoSuchFieldError e) {}
        // ValueKind needs at least four values; slots 1, 3 and 2 get 1, 2 and 3, which leaves slot
        // 0 at 0.
        int[] valueMap = valueKindMap = new int[ValueKind.values().length];
        try {
            ValueKind kind = ValueKind.DEFAULT;
            valueMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int[] table = valueKindMap;
            ValueKind kind = ValueKind.DEFAULT;
            table[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            int[] table = valueKindMap;
            ValueKind kind = ValueKind.DEFAULT;
            table[2] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
