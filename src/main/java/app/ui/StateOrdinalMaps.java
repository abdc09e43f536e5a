/*
 * Numbers sixteen DialogType constants 1 to 16, indexed by each constant's ordinalIndex, so code
 * can branch on a small dense number; every other slot stays 0. The table is filled once, when the
 * class initialises.
 */
package app.ui;

public abstract class StateOrdinalMaps {
    public static final int[] stateSwitchMap;
    
    static {
        // Sized by the count of DialogType values, so each ordinalIndex used below must be under
        // that count; an index out of range is not caught.
        stateSwitchMap = new int[DialogType.values().length];
        
        // Each store sits in its own try so that a constant absent at run time, raising
        // NoSuchFieldError, leaves just its slot at 0 and the rest of the table still fills.
        try {
        	stateSwitchMap[DialogType.CODE_36.ordinalIndex] = 1;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_43.ordinalIndex] = 2;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_5.ordinalIndex] = 3;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_32.ordinalIndex] = 4;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_39.ordinalIndex] = 5;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_11.ordinalIndex] = 6;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_14.ordinalIndex] = 7;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_26.ordinalIndex] = 8;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_45.ordinalIndex] = 9;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_30.ordinalIndex] = 10;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_13.ordinalIndex] = 11;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_10.ordinalIndex] = 12;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_31.ordinalIndex] = 13;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_56.ordinalIndex] = 14;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            stateSwitchMap[DialogType.CODE_40.ordinalIndex] = 15;
        } catch (NoSuchFieldError ignored) {}
        
        try {
            // Example: whatever slot CODE_44.ordinalIndex names ends up holding 16.
            stateSwitchMap[DialogType.CODE_44.ordinalIndex] = 16;
        } catch (NoSuchFieldError ignored) {}
    }
}
