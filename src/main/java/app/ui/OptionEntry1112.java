package app.ui;

/**
 * The HUD options menu's entry 1112: opens the chat's settings window (WordPingWindow: the ping words
 * and the name and whisper highlights, its rows in the settings title style), or closes it, as its
 * own toggle ToggleMenuTask does. The code doesn't give this class (JUDGEMENT: the options menu's
 * settings entries; the guild window has its own entry, 1120 of the main menu).
 */
public final class OptionEntry1112 implements Runnable {
    public final HudScreen hud;

    public OptionEntry1112(HudScreen hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        new ToggleMenuTask(this.hud).run();
    }
}
