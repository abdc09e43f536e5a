package app.ui;

/**
 * A points-shop offer: the item, its cost in points (PreviewWidget2 checks it against
 * ProfileData.points) and its place (x, y) in the shop's grid, which buying sends back
 * (SendTask). The code names it but doesn't give it, and nothing in the code reads the offers
 * from the server, so nothing makes one yet. PreviewWidget3 reads the cost as requiredLevel
 * (checked against the points, like PreviewWidget2's cost) and the avatar part as getSlot().
 */
public final class Message3 {
    public final short itemId;
    public final int cost;
    public final int x;
    public final int y;
    public final int requiredLevel;

    public Message3(short itemId, int cost, int x, int y) {
        this.itemId = itemId;
        this.cost = cost;
        this.x = x;
        this.y = y;
        this.requiredLevel = cost;
    }

    public final short itemKey() {
        return this.itemId;
    }

    /** The item's name (ShopScreen's name for it is getName). */
    public final String displayName() {
        return Text.get(EntryRegistry2.INSTANCE.getOrCreate(this.itemId).nameKey);
    }

    /** The avatar part the item puts on. */
    public final TileSlotTable getSlot() {
        return EntryRegistry2.INSTANCE.getOrCreate(this.itemId).pokemon;
    }

    public final String getName() {
        return displayName();
    }
}
