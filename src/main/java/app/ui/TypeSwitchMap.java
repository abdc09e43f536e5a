package app.ui;

public abstract class TypeSwitchMap {
    // Switch case number for each rarity tier (EffectKind index; RecordUpdater reads the tier's
    // loot group and dates by it). The code doesn't say which tiers take cases 1 to 7: indexes 1 to 7.
    public static final int[] errorCodeIndex;

    static {
        // Sized from a cloned VALUES array so the shared array is not exposed; codes not listed
        // keep 0.
        int[] map = errorCodeIndex = new int[EffectKind.VALUES.clone().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[7] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
