package app.ui;

/**
 * Opens a window for the card on the HUD screen, if one is present.
 */
public final class ReleaseNotifier extends CommandHandler {
    /**
     * The card passed to the HUD screen.
     */
    public final Card tag;
    
    public ReleaseNotifier(Card t) {
        tag = t;
    }
    
    @Override
    public final void handle(BattleScreen2 dialog) {
        // The HUD screen may be absent, so the window opens only when it exists.
        HudScreen gs = GameGlobals.versionInfo.game.hudScreen;
        if(gs != null) {
            gs.openWindow(tag, null, Tag2.Alpha, false);
        }
    }
}
