package app.ui;

/**
 * The code doesn't give this class: GameClient.inventory, which ItemSlotUpdater (game message
 * 0x42) hands the key of a card to update. The plainest update the collections allow: each
 * collection holding that card is marked changed, so the views that read consumeDirty redraw it.
 */
public final class ClientInventory {
  public final GameClient client;

  public ClientInventory(GameClient client) {
    this.client = client;
  }

  public final void update(CacheKey2 key) {
    for (Config kind : Config.VALUES) {
      SlotCollection collection = this.client.getSlot(kind);
      if (collection != null && collection.findByKey(key) != null) {
        collection.dirty = true;
      }
    }
  }
}
