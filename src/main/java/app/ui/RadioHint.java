package app.ui;

/**
 * The hint the HUD shows on the maps of type 10, variant 1 (GameHandler.updateStatus builds it
 * anew on each map change and closes the old one). The code gives nothing of what it shows: a
 * blank widget that keeps its HUD.
 */
public final class RadioHint extends Widget3 {
    public final HudScreen hud;

    public RadioHint(HudScreen hud) {
        this.hud = hud;
    }
}
