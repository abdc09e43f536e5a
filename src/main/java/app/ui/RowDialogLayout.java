/*
 * A container that lays widgets in a row: the horizontal group is sequential and the vertical
 * group parallel, so added widgets sit side by side.
 */
package app.ui;

public final class RowDialogLayout extends Container {
    public final void addSlots(Widget3... components
    ) {
        // Each widget must join both groups to get a position on both axes.
        horizontalGroup.addWidgets(components);
        verticalGroup.addWidgets(components);
    }

    @Override
    public final String getWidgetType() {
        return "rowdialoglayout";
    }

    @Override
    public final void clear() {
        // Rebuilds empty groups of the same kinds as the constructor makes.
        super.clear();
        setHorizontalGroup(new SequentialGroup(this));
        setVerticalGroup(new ParallelGroup(this));
    }

    public RowDialogLayout() {
        new DrawList(BaseComponent.class);
        setTheme("dialoglayout");
        setHorizontalGroup(createSequentialGroup());
        setVerticalGroup(createParallelGroup());
    }
}
