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
    }
}
