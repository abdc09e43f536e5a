package app.ui;

/**
 * Switch table of the two random kinds, by kind: 1 picks the per-thread seeded random, 2 the
 * secure one. Kind 1 is the shared source's, kind 0 the backup source's.
 */
public abstract class RandomModeIndex {
    public static final int[] modeOrdinals = {2, 1};
}
