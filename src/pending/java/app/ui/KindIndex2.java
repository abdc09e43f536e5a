/*
 * Maps each Kind constant's index to a fixed case number from 1 to 21. The static block sizes the
 * array from the count of Kind values and fills one slot for each listed constant; any slot not
 * filled stays 0.
 */
package app.ui;

public abstract class KindIndex2 {

    public static final int[] indexTable;

    // static init — index lookup for Kind
    static {
        // clone is used only for its length, so the table has one slot per Kind value.
        indexTable = new int[Kind.VALUES.clone().length];
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0 and the rest still fill; for example, the slot at FIRST's index gets 1.
        try { indexTable[Kind.FIRST.index] = 1; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.SECOND.index] = 2; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.THIRD.index] = 3; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.FOURTH.index] = 4; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.FIFTH.index] = 5; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.SIXTH.index] = 6; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.SEVENTH.index] = 7; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.EIGHTH.index] = 8; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.NINTH.index] = 9; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.TENTH.index] = 10; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.ELEVENTH.index] = 11; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.TWELFTH.index] = 12; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.THIRTEENTH.index] = 13; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.FOURTEENTH.index] = 14; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.FIFTEENTH.index] = 15; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.SIXTEENTH.index] = 16; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.SEVENTEENTH.index] = 17; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.EIGHTEENTH.index] = 18; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.NINETEENTH.index] = 19; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.TWENTIETH.index] = 20; } catch (NoSuchFieldError e) {}
        try { indexTable[Kind.TWENTY_FIRST.index] = 21; } catch (NoSuchFieldError e) {}
    }
}
