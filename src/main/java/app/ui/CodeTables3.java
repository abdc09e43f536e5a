package app.ui;

/**
 * Stand-in: the event tables XmasHuntEvent reads (the 29 hint thresholds of its progress bar, and
 * one record {kind, index, category} per event id 1045 to 1502) aren't in the program. The
 * thresholds are all 0 and every record has kind -1, which EventTrackerPanel names as nothing, so
 * the panel opens and lists its entries without names (as EventTables does for SpecialEventInfo).
 */
public final class CodeTables3 {
    public static final int[] breakpoints = new int[29];
    public static final int[][] codeEntries = new int[1502 - 1045 + 1][];

    static {
        for (int i = 0; i < codeEntries.length; i++) {
            codeEntries[i] = new int[] {-1, 0, 0};
        }
    }

    private CodeTables3() {
    }
}
