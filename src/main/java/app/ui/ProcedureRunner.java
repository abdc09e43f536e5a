package app.ui;

public abstract class ProcedureRunner {
    /**
     * Adds the elements to the group in order and hands the group back, under its own type, so
     * more can be chained on (StatsWindow pairs a parallel group with its then).
     */
    public static <G extends GroupBase> G runProcedure(G group, LayoutItem[] args, ActionButton button) {
        for (LayoutItem element : args) {
            group.children.add(element);
        }
        return group;
    }
}
