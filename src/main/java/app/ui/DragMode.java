package app.ui;

/**
 * The PC box window's mode (BoardHost.mode): ListSelectionPanel starts a box selection in BOX,
 * BattleBoardPanel offers the add-slot button in EDITOR (its file names the type HostMode). The
 * code doesn't give the type; NORMAL is the plainest default.
 */
public enum DragMode {
    NORMAL,
    BOX,
    EDITOR;

    /** GameWidget's test for a box several players share; no mode of this window is one. */
    public boolean isMultiplayer() {
        return false;
    }
}
