/*
 * Decodes a group byte, a short index and a slot byte in read, then apply records the index in the
 * attachment's per-group bit set and slot table, and in the active battle's short set.
 */
package app.ui;

public final class ByteIndexedRecord extends BaseRecord {

   public byte group;
   public short index;
   public byte slot;


   @Override
   public final void read() {
      this.group = reader.get();
      this.index = reader.getShort();
      this.slot = reader.get();
   }

   @Override
   public final void apply() {
      if(this.getAttachment() != null && this.getAttachment().dexFilter != null) {
         DexFilter filter = this.getAttachment().dexFilter;
         byte group = this.group;
         short index = this.index;
         // An index outside 0..999 or a group outside the bit-set array skips only the bit set;
         // setSlot and the battle set still receive it.
         if(index >= 0 && index < 1000 && group >= 0 && group < filter.bitSets.length) {
            synchronized(filter.lock) {
               if(!filter.bitSets[group].get(index)) {
                  filter.bitSets[group].set(index);
               }
            }
         }

         if(this.slot >= 0) {
            DexFilter current = this.getAttachment().dexFilter;
            current.setSlot(this.group, this.slot, this.index);
         }
      }

      Battle board;
      if((board = GameGlobals.stageHolder) != null) {
         board.shortSet.add(this.index);
      }
   }
}
