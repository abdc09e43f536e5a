package app.ui;

/**
 * Item.computeLevel's case per region code (1..15 raise the level; any other case falls through).
 * The code doesn't give the table: every region takes case 0.
 */
public final class RegionSwitchMap {
    public static final int[] CASES = new int[RegionKind.VALUES.length];
}
