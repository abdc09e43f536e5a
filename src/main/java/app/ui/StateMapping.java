/*
 * Maps each listed ResultKind constant's index to a number from 1 to 6, in a table sized to all
 * kinds; kinds that are not listed keep 0.
 */
package app.ui;

public abstract class StateMapping
{
    public static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[ResultKind.KINDS.clone().length];
        // Each assignment has its own catch, so a constant missing at run time leaves its slot at
        // 0 while the others still fill in.
        try {
            StateMapping.ordinalMap[ResultKind.KIND_1.index] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            StateMapping.ordinalMap[ResultKind.KIND_2.index] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            StateMapping.ordinalMap[ResultKind.KIND_3.index] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            StateMapping.ordinalMap[ResultKind.KIND_4.index] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            StateMapping.ordinalMap[ResultKind.KIND_5.index] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            StateMapping.ordinalMap[ResultKind.KIND_6.index] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
    }
}
