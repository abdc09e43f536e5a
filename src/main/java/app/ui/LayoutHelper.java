package app.ui;

/** Layouts.grid under the names ItemPickerDialog (centered) and SeedPlantDialog (addRow) call it by. */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    public static ProportionalGroup centered(GroupBase column, Widget3[] widgets, LayoutRow before, int gap) {
        return Layouts.columnAfter(column, widgets, before, gap);
    }

    public static ProportionalGroup addRow(GroupBase column, Widget3[] widgets, LayoutExpr before, int gap) {
        return Layouts.columnAfter(column, widgets, before, gap);
    }
}
