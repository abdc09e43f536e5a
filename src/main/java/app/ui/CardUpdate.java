package app.ui;

/**
 * Posted by GameHandler.onGameObjectAdded when a card changes while its window is open: on the
 * platform thread the window, if still open, shows the changed card and lays itself out again.
 * The code doesn't give this task: its plainest form.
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
        CardWindow window = (CardWindow) this.hud.windows.get(this.card.key);
        if (window != null) {
            window.showCard();
            window.invalidateLayout();
        }
    }
}
