package app.ui;

/**
 * The overlay the HUD shows on maps that allow it (GameHandler.updateStatus builds it anew on
 * each map change and closes the old one). The code gives nothing of what it shows: a blank
 * widget.
 */
public final class RadioOverlay extends Widget3 {
}
