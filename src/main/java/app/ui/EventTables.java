package app.ui;

/**
 * Stand-in: the event tables SpecialEventInfo reads (the 20 hint thresholds of its progress bar,
 * and one record {kind, index, category} per event id 800 to 1009) aren't in the program. The
 * thresholds are all 0 and every record has kind -1, which EventTrackerPanel names as nothing, so
 * the panel opens and lists its entries without names.
 */
public final class EventTables {
    public static final int[] codeOffsets = new int[20];
    public static final int[][] codeRecords = new int[1009 - 800 + 1][];

    static {
        for (int i = 0; i < codeRecords.length; i++) {
            codeRecords[i] = new int[] {-1, 0, 0};
        }
    }

    private EventTables() {
    }
}
