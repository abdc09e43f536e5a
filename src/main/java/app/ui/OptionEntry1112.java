package app.ui;

/**
 * The HUD options menu's entry 1112: opens the HUD's settings window. The code doesn't give this class (a guess:
 * the HUD windows without an opener, in declaration order).
 */
public final class OptionEntry1112 implements Runnable {
    public final HudScreen hud;

    public OptionEntry1112(HudScreen hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        this.hud.toggleSettings(true);
    }
}
