package app.ui;

/**
 * The server's answer to a moderator's player lookup (the Player Search's Inspect Player button,
 * OpenItemAction's OpenItemPacket): whether the player was found,
 * then its key, its look (one byte a part) and its title. The code doesn't give this record
 * (GameHandler names it PlayerInfo, which is a player's plain holder): its plainest form from
 * GameHandler.onQuestUpdated, which opens a PlayerWindow with these values; the wire layout is this
 * record's own guess.
 */
public final class PlayerLookupRecord extends BaseRecord {
    public boolean found;
    public CacheKey2 playerId = CacheKey2.ZERO;
    public byte gender, outfit, hairColor, skinTone, eyeColor, shirt, pants, shoes, hat, cape, badge;
    public String title = "";

    @Override
    public final void read() {
        this.found = (reader.get() & 255) == 1;
        if (this.found) {
            this.playerId = readObjectId();
            this.gender = reader.get();
            this.outfit = reader.get();
            this.hairColor = reader.get();
            this.skinTone = reader.get();
            this.eyeColor = reader.get();
            this.shirt = reader.get();
            this.pants = reader.get();
            this.shoes = reader.get();
            this.hat = reader.get();
            this.cape = reader.get();
            this.badge = reader.get();
            this.title = readString();
        }
    }

    @Override
    public final void apply() {
        getAttachment().onQuestUpdated(this);
    }
}
