package app.ui;

public abstract class ProcedureRunner {
    /** Adds the elements to the group in order and hands the group back, so more can be chained on. */
    public static GroupBase runProcedure(GroupBase group, LayoutItem[] args, ActionButton button) {
        for (LayoutItem element : args) {
            group.children.add(element);
        }
        return group;
    }
}
