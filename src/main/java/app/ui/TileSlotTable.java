/*
 * Holds an equipment item's slot grid, with three Slot7s per layer indexed by Dimension.index,
 * plus flags, a short table and a resolved id. The constructor masks the flags, allocates the
 * layers and, for a resolvable category or flag 4, computes resolvedId. displayName builds a text
 * id from category and subId and falls back to the given name. selectSlot picks a layer from a
 * pool animation's frame at a given time.
 */
package app.ui;

public final class TileSlotTable {
   public final Slot7[][] slots;
   public final EquipSlot category;
   public final short subId;
   public final String fallbackName;
   public PoolHolder[] pools;
   public short resolvedId;
   public final Bag pending;
   public final short[][] table;
   public long lastUpdate;
   public final int flags;

   public TileSlotTable(EquipSlot category, short subId, String fallbackName, int flags, short[][] table, int layerCount) {
      // Stays -1 when the category is null, or is neither resolvable nor flagged with 4.
      this.resolvedId = -1;
      this.pending = new Bag();
      this.category = category;
      this.subId = subId;
      this.fallbackName = fallbackName;
      this.table = table;
      // ~8416 clears the bits 32, 64, 128 and 8192 and keeps every other bit.
      this.flags = flags & -8417;
      this.slots = new Slot7[layerCount][];

      for(int layer = 0; layer < layerCount; ++layer) {
         this.slots[layer] = new Slot7[3];
      }

      if (category != null && (category.isResolvable() || this.hasFlag(4))) {
         this.resolvedId = this.resolveId();
      }

   }

   public final short resolveId() {
      EquipSlot category = this.category;
      short subId;
      // Hats above 255 are mapped into their own id range
      if (category == EquipSlot.HAT && (subId = this.subId) > 255) {
         if (subId < 496) {
            // Subtracting -4320 adds 4320, so hats 256 to 495 become 4576 to 4815; 496 and above
            // throw.
            return (short)(subId - -4320);
         } else {
            throw new RuntimeException("Allocate new range");
         }
      } else {
         // For example, code 1 and subId 5 give 256 + 2000 + 5 = 2261; hats up to 255 also take
         // this path, and the short cast wraps values above 32767.
         return (short)(category.code * 256 + 2000 + this.subId);
      }
   }

   /** Item.describeName adds the colour variant's name only then; the code doesn't give the test: more than one layer. */
   public final boolean hasVariants() {
      return this.slots.length > 1;
   }

   public final short getSubId() {
      return this.subId;
   }

   public final EquipSlot getCategory() {
      return this.category;
   }

   public final String displayName() {
      // Masking treats subId as unsigned; for example, code 2 and subId 7 give 22007.
      int textId = this.category.code * 1000 + 20000 + (this.subId & '\uffff');
      if (!Text.entries.contains(textId)) {
         return this.fallbackName;
      } else {
         return Text.get(this.category.code * 1000 + 20000 + (this.subId & '\uffff'));
      }
   }

   public final short getResolvedId() {
      return this.resolvedId;
   }

   public final boolean isAvailable() {
      return true;
   }

   public final boolean hasFlag(int mask) {
      return (this.flags & mask) != 0;
   }

   public final Slot7 getSlot(Dimension dimension) {
      return this.slots[0][dimension.index];
   }

   public final Slot7 getSlotAt(Dimension dimension, int layer) {
      return this.slots[layer][dimension.index];
   }

   public final Slot7 selectSlot(Dimension dimension, boolean secondary, float time) {
      // The constructor never sets pools, so it must be assigned before this call; secondary
      // selects entry 1.
      PoolHolder holder = this.pools[secondary ? 1 : 0];
      KeyframeAnimation animation;
      if (holder == null) {
         animation = null;
      } else {
         animation = holder.animation;
      }

      byte layer = 0;
      if (animation != null) {
         layer = (Byte)animation.getFrameAt(time, !secondary);
      }

      // A layer taken from the animation is marked active before being returned, while layer 0 is
      // returned untouched; with no pool or animation the layer is 0.
      if (layer != 0) {
         this.slots[layer][dimension.index].setActive(true);
      }

      return this.slots[layer][dimension.index];
   }
}
