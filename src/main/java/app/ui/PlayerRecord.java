package app.ui;

/**
 * Base of what the game tracks by a server key: entities on the map and the cards of a party.
 */
public abstract class PlayerRecord {
    public final CacheKey2 key;

    public PlayerRecord(CacheKey2 key) {
        this.key = key;
    }

    public final CacheKey2 getKey() {
        return this.key;
    }

    public abstract String getDisplayName();
}
