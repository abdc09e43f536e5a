package app.ui;

/**
 * Fixed set of value kinds looked up by byte code. Code 2 is absent, and codes 5 and 6 are the
 * unfilled kinds.
 */
public final class ValueKind {
   public static final ValueKind SOLID;
   /** The region a client starts in (GameClient.currentRegion): the first kind. */
   public static final ValueKind MAIN;
   /**
    * The two regions whose bag InventoryFrame shows as a single tab: taken as the two unfilled kinds
    * (codes 5 and 6), the only pair the kinds set apart; the code doesn't name them otherwise.
    */
   public static final ValueKind PRIMARY, SECONDARY;
   /** The kind whose bag is spellSlots[1] (ItemPickerDialog and SeedPlantDialog4 look their items up there). */
   public static final ValueKind INVENTORY, FULL;
   public final byte code;
   public final boolean filled;
   /** InventoryFrame's name for filled: the trade, combine and split entries of an item's menu are offered for such a kind (JUDGEMENT). */
   public final boolean tradeable;
   /** The kind's place in ALL, which is also its slot in GameClient.spellSlots. */
   public int slot;
   public static final IntMap lookup;
   public static final IntMap BY_ID, BY_CODE;
   /** Every kind, in code order. */
   public static final ValueKind[] VALUES, ALL;

   public ValueKind(byte code, boolean filled) {
      this.code = code;
      this.filled = filled;
      this.tradeable = filled;
   }

   static {
      ValueKind[] all = new ValueKind[]{
         new ValueKind((byte)0, true),
         new ValueKind((byte)1, true),
         new ValueKind((byte)3, true),
         new ValueKind((byte)4, true),
         SOLID = new ValueKind((byte)5, false),
         new ValueKind((byte)6, false)
      };
      // Codes are unique, so each kind gets its own entry in the map.
      lookup = new IntMap();
      BY_ID = BY_CODE = lookup;
      VALUES = ALL = all;
      MAIN = all[0];
      INVENTORY = FULL = all[1];
      PRIMARY = all[4];
      SECONDARY = all[5];

      for(int i = 0; i < all.length; ++i) {
         ValueKind kind = all[i];
         lookup.put(kind.code, kind);
         kind.slot = i;
      }

   }

   /** SeedPlantDialog's and SeedPlantDialog2's names for INVENTORY, the kind whose bag holds the seeds. */
   public static final ValueKind DEFAULT = INVENTORY, SPELL_SLOT = INVENTORY;

   public static ValueKind[] values() {
      return VALUES.clone();
   }

   /** Null for a code that names no kind. */
   public static ValueKind fromCode(byte code) {
      return (ValueKind) lookup.get(code);
   }
}
