package app.ui;

// Switch lookup table from shop stock kind index to case number.
public abstract class KindIndexMap3 {
    public static final int[] indexMap;

    static {
        // There is one slot for each stock kind, and kinds that are not mapped stay 0.
        indexMap = new int[ShopSettings.VALUES.clone().length];

        try {
            // A missing constant raises NoSuchFieldError, which is skipped so the entry stays 0.
            KindIndexMap3.indexMap[ShopSettings.SEND.index] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            KindIndexMap3.indexMap[ShopSettings.RECEIVE.index] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
