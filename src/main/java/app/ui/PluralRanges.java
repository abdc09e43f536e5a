package app.ui;

/**
 * A locale's plural ranges as PluralRangesLoader reads them from pluralRanges.txt: for each row,
 * the start form, the end form and the form of the range, three entries a row in forms, filled
 * rows so far. The code doesn't give this class; its plainest form from that loader.
 */
public final class PluralRanges {
    public LocaleKey[] forms;
    public int filled;
}
