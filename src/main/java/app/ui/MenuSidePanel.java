package app.ui;

/**
 * The side panel OpenPanelTask attaches to its screen (that file calls it SidePanel, which is the
 * ball-holder panel elsewhere). The code doesn't give what it shows; plainest form: an empty panel
 * that keeps its screen.
 */
public class MenuSidePanel extends Widget3 {
    public final SidePanelScreen screen;

    public MenuSidePanel(SidePanelScreen screen) {
        this.screen = screen;
        this.setStyleName("side-panel");
    }
}
