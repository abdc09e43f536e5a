package app.ui;

/**
 * Posted by GameHandler.onGameObjectAdded when a card changes while its window is open: on the
 * platform thread the window, if still open, lays itself out again for the changed card. The code
 * doesn't give this task: its plainest form.
 */
public final class CardUpdate implements Runnable {
    public final HudScreen hud;
    public final Card card;

    public CardUpdate(HudScreen hud, Card card) {
        this.hud = hud;
        this.card = card;
    }

    @Override
    public final void run() {
        Widget3 window = (Widget3) this.hud.windows.get(this.card.key);
        if (window != null) {
            window.invalidateLayout();
        }
    }
}
