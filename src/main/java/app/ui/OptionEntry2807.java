package app.ui;

/**
 * The HUD options menu's entry 2807: opens the HUD's portal selector. The code doesn't give this class (a guess:
 * the HUD windows without an opener, in declaration order).
 */
public final class OptionEntry2807 implements Runnable {
    public final HudScreen hud;

    public OptionEntry2807(HudScreen hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        this.hud.togglePortalSelector(true);
    }
}
