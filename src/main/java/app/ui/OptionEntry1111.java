package app.ui;

/**
 * The HUD options menu's entry 1111: opens the HUD's help window. The code doesn't give this class (a guess:
 * the HUD windows without an opener, in declaration order).
 */
public final class OptionEntry1111 implements Runnable {
    public final HudScreen hud;

    public OptionEntry1111(HudScreen hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        this.hud.toggleMenuFrame(true);
    }
}
