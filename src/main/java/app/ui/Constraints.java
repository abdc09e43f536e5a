package app.ui;

/** Layouts.grid under the name SeedPlantDialog4 calls it by. */
public final class Constraints {
    private Constraints() {
    }

    public static ProportionalGroup anchorRow(GroupBase column, Widget3[] widgets, Constraint before, int gap) {
        return Layouts.columnAfter(column, widgets, before, gap);
    }
}
