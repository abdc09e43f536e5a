package app.ui;

/**
 * The button that opens and closes SidePanelScreen's side panel; its indicator shows whether the
 * panel is open (OpenPanelTask calls it ToggleButton, which is the scene toggle elsewhere). The code
 * doesn't give it; plainest form from that caller.
 */
public class PanelToggle extends Button {
    public final Widget3 indicator = new Widget3();

    public PanelToggle() {
        this.addChild(this.indicator);
    }
}
