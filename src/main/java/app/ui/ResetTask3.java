/*
 * When run, calls toggleGiftWindow(true, null) on the game's HUD if that HUD exists, then calls
 * toggleSettings(false) on HudScreen.instance.
 */
package app.ui;

public final class ResetTask3 implements Runnable {
    public final ChannelWidget2 owner;

    public ResetTask3(ChannelWidget2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HudScreen hudScreen = GameGlobals.versionInfo.game.hud;
        if (hudScreen != null) {
            hudScreen.toggleGiftWindow(true, null);
        }
        HudScreen.instance.toggleSettings(false);
    }
}
