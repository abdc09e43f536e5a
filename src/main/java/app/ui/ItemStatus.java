package app.ui;

/**
 * A status the server put on one of the player's cards (GameClient.addPendingEntity); the status
 * is replaced when a newer one arrives for the same card.
 */
public final class ItemStatus {
    public final Card card;
    public Buffer2 status;

    public ItemStatus(Card card, Buffer2 status) {
        this.card = card;
        this.status = status;
    }
}
