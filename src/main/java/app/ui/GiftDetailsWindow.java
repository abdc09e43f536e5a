package app.ui;

/**
 * The details of a card's pending gift (GameHandler.handleAction, item 1018): the card's name and
 * how long the gift still waits, or that it doesn't run out. details is the card's entry among
 * the client's pending entities, null when it has none (the window is then closed at once). The
 * code doesn't give this window: its plainest form.
 */
public final class GiftDetailsWindow extends WindowBase {
    public final Card card;
    public final Descriptor2 spell;
    public final ItemStatus details;

    public GiftDetailsWindow(Card card, Descriptor2 spell) {
        this.card = card;
        this.spell = spell;
        GameHandler client = GameGlobals.versionInfo;
        synchronized (client.pendingEntities) {
            this.details = (ItemStatus) client.pendingEntities.get(card.key);
        }
        this.setTitle(card.getDisplayName());
        if (this.details != null) {
            Buffer2 status = this.details.status;
            int remaining = (int) (status.endSeconds - System.currentTimeMillis() / 1000L);
            this.setContent(new TextLabel(status.timed ? Decompressor.formatTime(Math.max(0, remaining), true) : spell.getName()));
        }
        this.setOnClose(this::close);
    }

    @Override
    public void close() {
        HudScreen hud = HudScreen.instance;
        if (hud != null && hud.giftDetailsWindow == this) {
            hud.giftDetailsWindow = null;
        }
        super.close();
    }
}
