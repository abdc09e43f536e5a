package app.ui;

/**
 * The case that EffectSlotWidget's switch takes for each effect layer (Category6, by index). The
 * code doesn't give the table, so it takes the plainest order: layers 1 to 10 to cases 1 to 10;
 * the others (0, 11 to 13) take the default case.
 */
public final class LayerKindCases {
    public static final int[] table = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 0, 0};
}
