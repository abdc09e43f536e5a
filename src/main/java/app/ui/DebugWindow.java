package app.ui;

/**
 * The window the "mapdebug" command (MapDebugTool) puts on top of the root widget. The code doesn't give this class
 * or its contents; it is the plainest widget with the members that caller uses.
 */
public class DebugWindow extends Widget3 {
    public void show() {
        setVisible(true);
    }
}
