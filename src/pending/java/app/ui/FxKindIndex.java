/*
 * Builds a lookup table sized to NameTable's value count, in which slots 1 to 12 hold their own
 * index and every other slot holds 0. Each slot is set in its own try block, so a NoSuchFieldError
 * on reading NameTable.ITEM skips only that slot.
 */
package app.ui;

public abstract class FxKindIndex {
    public static final int[] kindOrdinals;

    static {
        // NameTable must have at least 13 values. Otherwise writing slot 12 throws
        // ArrayIndexOutOfBoundsException, which the catches do not handle, and class
        // initialisation fails.
        kindOrdinals = new int[NameTable.values().length];
        try {
            NameTable item = NameTable.ITEM;
            // Slot 0 is never written, so it keeps the default 0.
            kindOrdinals[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[6] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[7] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[8] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[9] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[10] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            kindOrdinals[11] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NameTable item = NameTable.ITEM;
            // This is the last slot written. Any slots from 13 up stay 0.
            kindOrdinals[12] = 12;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
