package app.ui;

/**
 * The screen whose side panel OpenPanelTask opens and closes (that file calls it MenuScreen, which is
 * a move animation elsewhere). The code doesn't give it; plainest form from OpenPanelTask: the panel,
 * the toggle that runs the task, and the child and layout calls it makes.
 */
public class SidePanelScreen extends Widget3 {
    public MenuSidePanel sidePanel;
    public final PanelToggle toggleButton = new PanelToggle();

    public SidePanelScreen() {
        this.toggleButton.setOnClick(new OpenPanelTask(this));
        this.addChild(this.toggleButton);
    }

    public final void attachChild(Widget3 child) {
        this.addChild(child);
    }

    public final void detachChild(Widget3 child) {
        this.removeChild(child);
    }

    public final void refreshLayout() {
        this.invalidateLayout();
    }
}
