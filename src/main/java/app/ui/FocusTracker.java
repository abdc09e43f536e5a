/*
 * Reads one byte, where only the value 1 means focused. Apply then passes the flag to the HUD's
 * info-window toggle, doing nothing if there is no HUD.
 */
package app.ui;

public final class FocusTracker extends BaseRecord {
    public boolean focused;

    @Override
    public final void read() {
        // Masking with 0xff means the byte -1 reads as 255, so it counts as false.
        boolean value = (this.reader.get() & 0xff) == 1;
        this.focused = value;
    }

    @Override
    public final void apply() {
        GameClient client = this.getAttachment();
        boolean focused = this.focused;
        HudScreen hud = ((GameHandler)client).game.hud;
        if (hud != null) {
            hud.toggleInfoWindow(null, focused, true);
        }

    }
}
