/*
 * Builds, once at class load, a table from a Flag's index to a case number from 1 to 32. The
 * numbers are fixed in this code, while the slot each lands in follows that constant's index at
 * run time. Any slot that no constant below claims stays 0.
 */
package app.ui;

// Case numbers for switch statements over Flag, indexed by each constant's index.
public abstract class EnumOrdinalMap6 {
    /**
     * The table is sized from a clone of Flag.VALUES, so it has one slot per entry there; Java
     * fills every slot with 0 before the static block runs.
     */
    public static final int[] ordinalMap = new int[((Flag[])Flag.VALUES.clone()).length];
    static {
        try {
            // For example, if FLAG_1.index is 4, slot 4 becomes 1. Each index must be below the
            // array length; an ArrayIndexOutOfBoundsException is not caught and would fail class
            // initialisation.
            ordinalMap[Flag.FLAG_1.index] = 1;
        } catch(NoSuchFieldError e) {}
        // If two constants share an index, the later assignment overwrites the earlier case
        // number.
        try {
            ordinalMap[Flag.FLAG_2.index] = 2;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_3.index] = 3;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_4.index] = 4;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_5.index] = 5;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_6.index] = 6;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_7.index] = 7;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_8.index] = 8;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_9.index] = 9;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_10.index] = 10;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_11.index] = 11;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_12.index] = 12;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_13.index] = 13;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_14.index] = 14;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_15.index] = 15;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_16.index] = 16;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_17.index] = 17;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_18.index] = 18;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_19.index] = 19;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_20.index] = 20;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_21.index] = 21;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_22.index] = 22;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_23.index] = 23;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_24.index] = 24;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_25.index] = 25;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_26.index] = 26;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_27.index] = 27;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_28.index] = 28;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_29.index] = 29;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_30.index] = 30;
        } catch(NoSuchFieldError e) {}
        try {
            ordinalMap[Flag.FLAG_31.index] = 31;
        } catch(NoSuchFieldError e) {}
        try {
            // FLAG_32 is the last constant mapped, so no case number is above 32.
            ordinalMap[Flag.FLAG_32.index] = 32;
        } catch(NoSuchFieldError e) {}
    }
}
