package app.ui;

/**
 * Immutable holder that ties a code and a card to its owning config.
 */
public final class Trade {
    public final Config owner;
    public final short code;
    public final Card value;

    public Trade(Config owner, short code, Card value) {
        this.owner = owner;
        this.code = code;
        this.value = value;
        this.slot = owner;
        this.index = code;
        this.card = value;
    }

    /** GameWidget's names for owner, code and value: the collection and slot a pending move brings the card to. */
    public final Config slot;
    public final short index;
    public final Card card;
}
