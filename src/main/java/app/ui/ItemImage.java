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

   /** PreviewStrip's form: the item with its slot's flags (the variant, as ItemSlot3 hands them on); the rest it passes has no use here. */
   public ItemImage(Item item, byte flags, ItemSlot4 linkedState, boolean first, boolean second, String text) {
      this(item, flags, null);
   }
}
