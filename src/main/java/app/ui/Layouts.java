package app.ui;

/**
 * Static makers of layout groups, under the name their callers use. The code doesn't give the class:
 * ConfirmDialog4 builds its horizontal tree with row, a sequence across (WrapperFactory.wrap's
 * sequential group), as its subclass ItemInfoDialog lays the same widgets out; its vertical tree is
 * Columns.of, the parallel one.
 */
public final class Layouts {
    private Layouts() {
    }

    public static ProportionalGroup row(ActionButton layout, ActionButton owner) {
        return WrapperFactory.wrap(layout, owner);
    }

    /**
     * The seed dialogs' row of columns (SeedPlantDialog3 grid, SeedPlantDialog addRow,
     * ItemPickerDialog centered, SeedPlantDialog4 anchorRow): what stands before it, the gap, then
     * the widgets in the column group. Their other axis stacks each column's widgets, so the dialog
     * reads left to right one column at a time.
     */
    public static ProportionalGroup grid(GroupBase column, Widget3[] widgets, GroupBase before, int gap) {
        return columnAfter(column, widgets, before, gap);
    }

    /** SeedPlantDialog2's name for grid. */
    public static ProportionalGroup vertical(GroupBase column, Widget3[] widgets, GroupBase before, int gap) {
        return columnAfter(column, widgets, before, gap);
    }

    public static ProportionalGroup columnAfter(GroupBase column, Widget3[] widgets, Object before, int gap) {
        ProportionalGroup row = column.anchor.createSequentialGroup();
        row.children.add((LayoutItem) before);
        row.addGap(gap);
        row.addGroup(column.addWidgets(widgets));
        return row;
    }
}
