package app.ui;

/**
 * The HUD options menu's entry 1117: opens the HUD's 640 x 480 window (UiWindow), which nothing
 * else opens. The code doesn't give this class (JUDGEMENT: the entry's text is not in the program;
 * UiWindow is the one HUD window of a settings window's size without an opener).
 */
public final class OptionEntry1117 implements Runnable {
    public final HudScreen hud;

    public OptionEntry1117(HudScreen hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        this.hud.toggleUiWindow(true);
    }
}
