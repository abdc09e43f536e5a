package app.ui;

/** HUD options entry 1124: opens the game's website, as the game menu's button of that text does. */
public final class OptionEntry1124 implements Runnable {
    @Override
    public final void run() {
        GameGlobals.openWebsite();
    }
}
