/*
 * Network record that may carry a RenderParams. read takes a flag byte and, when it is 1, reads a
 * schema whose first argument comes from a second flag byte. apply hands the result to the HUD's
 * reward window when the HUD and that window both exist.
 */
package app.ui;

public final class StateToggle extends BaseRecord {
    public RenderParams savedState;

    public StateToggle() {
        savedState = null;
    }

    @Override
    public final void apply() {
        GameClient session = getAttachment();
        RenderParams params = this.savedState;
        // The attachment must be a GameHandler or this cast fails; params is still null when the
        // first flag byte was not 1.
        HudScreen hud = ((GameHandler) session).game.hud;
        if (hud != null && hud.rewardWindow != null) {
            hud.rewardWindow.showMail(params);
        }
    }

    @Override
    public final void read() {
        if ((reader.get() & 0xff) == 1) {
            this.savedState = this.readSchema((reader.get() & 0xff) == 1, true);
        }
    }
}
