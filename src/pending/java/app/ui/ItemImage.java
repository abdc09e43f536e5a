package app.ui;

/**
 * The tooltip of a worn item (one with a TileSlotTable, Item.pokemon), which the code names but
 * doesn't give (ItemSlotWidget2, ToolLayout): the player's avatar wearing it, drawn by the
 * renderer-only form of AvatarCustomizePanel in the item's colour variant.
 */
public final class ItemImage extends AvatarCustomizePanel {
   public ItemImage(Item item, int variant, Byte flags) {
      super(item.pokemon.category, item.pokemon.subId, variant);
   }
}
