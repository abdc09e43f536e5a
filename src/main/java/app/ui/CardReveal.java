package app.ui;

/**
 * StatusNotice's last step of a catch: the caught card is shown in its window on the HUD screen, as
 * touch builds do later through ReleaseNotifier. The code doesn't give this class; it acts at once.
 */
public final class CardReveal extends Action2 {
    public final Card card;

    public CardReveal(Card card) {
        this.card = card;
    }

    @Override
    public final void start() {
        // The HUD screen may be absent, so the window opens only when it exists (as ReleaseNotifier).
        HudScreen hud = GameGlobals.versionInfo.game.hudScreen;
        if (hud != null) {
            hud.openWindow(this.card, null, Tag2.Alpha, false);
        }
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.INSTANT;
    }
}
