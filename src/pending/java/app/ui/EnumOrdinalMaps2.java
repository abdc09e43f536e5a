/*
 * Builds two lookup tables at class initialisation that give ButtonKind and Category constants
 * small case numbers by ordinal: five button kinds get 1 to 5 and seventeen categories get 1 to
 * 17, in listing order, and any constant left out keeps 0. The button table is built first; each
 * table is sized by its enum's value count, so every ordinal fits.
 */
package app.ui;

public abstract class EnumOrdinalMaps2 {
    /**
     * Indexed by Category.ordinal(); holds 1 to 17 for FIRST through SEVENTEENTH.
     */
    public static final int[] categorySwitchMap;
    /**
     * Indexed by ButtonKind.ordinal(); PLAY, BATTLE, THEME, SURVIVAL and TALENT map to 1 to 5.
     */
    public static final int[] buttonKindSwitchMap;
    
    static {
        buttonKindSwitchMap = new int[ButtonKind.values().length];
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError
        // for that store alone and leaves its slot 0.
        try {
            // Example: if PLAY has ordinal 0, slot 0 becomes 1; which slot is written depends only
            // on the enum's order, the value only on this listing.
            EnumOrdinalMaps2.buttonKindSwitchMap[ButtonKind.PLAY.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMaps2.buttonKindSwitchMap[ButtonKind.BATTLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumOrdinalMaps2.buttonKindSwitchMap[ButtonKind.THEME.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumOrdinalMaps2.buttonKindSwitchMap[ButtonKind.SURVIVAL.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumOrdinalMaps2.buttonKindSwitchMap[ButtonKind.TALENT.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        // The category table starts only after all five button stores, whether or not any of them
        // failed.
        categorySwitchMap = new int[Category.values().length];
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.FIRST.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.SECOND.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.THIRD.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.FOURTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError9) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.FIFTH.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError10) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.SIXTH.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError11) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.SEVENTH.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError12) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.EIGHTH.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError13) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.NINTH.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError14) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.TENTH.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError15) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.ELEVENTH.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError16) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.TWELFTH.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError17) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.THIRTEENTH.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError18) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.FOURTEENTH.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError19) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.FIFTEENTH.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError20) {}
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.SIXTEENTH.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError21) {}
        // The last store; a Category constant added later without an entry here maps to 0.
        try {
            EnumOrdinalMaps2.categorySwitchMap[Category.SEVENTEENTH.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError22) {}
    }
}
