package app.ui;

/**
 * Switch tables over the Phase kinds: kinds maps a Phase2 index to its case in PacketDecoder (1
 * PRIMARY, 2 SECONDARY, 3 TERTIARY; 0 for the unnamed index 0).
 */
public final class PhaseTable {
    public static final int[] kinds = {0, 1, 2, 3};
    /** Maps a Phase code to its case in Phase.toFlag, in declaration order: 1 ONE, 2 TWO; ZERO has none. */
    public static final int[] flags = {0, 1, 2};
}
