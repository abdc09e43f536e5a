package app.ui;

/**
 * The screen whose keys HotkeyHandler handles: its list widget, and the box panel whose current
 * item the select key picks. The code doesn't give this class; its plainest form from that caller.
 */
public class ListScreen extends Widget3 {
    public Widget3 list;
    public ListSelectionPanel panel;

    public ListSelectionPanel selectionPanel() {
        return this.panel;
    }
}
