/*
 * Pairs an owning actor with a fixed kind byte and a mutable level byte.
 */
package app.ui;

public final class SlotEntry {
   public final BaseActor owner;
   public final byte kind;
   public byte level;

   public SlotEntry(BaseActor owner, byte kind, byte level) {
      this.owner = owner;
      this.kind = kind;
      this.level = level;
   }

   public final byte getKind() {
      return this.kind;
   }
}
