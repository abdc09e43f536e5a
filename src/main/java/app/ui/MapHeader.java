/*
 * Parses a map header from a byte buffer into flags, a kind, four short values and a slot array
 * sized by a count byte, and builds its label from the cartridge's mapper type. Getters expose the
 * kind and the two low flag bits.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MapHeader extends TypedEntry {
   public final RomCartridge header;
   public byte flags = 0;
   public byte kind = 0;
   public final MapSlot[] slots;
   public final short[] values;

   public MapHeader(short subId, RomCartridge header, ByteBuffer buffer) {
      super(header.getMapperType(), subId);
      ActorType defaultType = ActorType.DEFAULT;
      this.values = new short[4];
      this.header = header;
      // The full header is 20 bytes (four single bytes, four shorts and two ints), so a shorter
      // buffer is left unread, and flags, kind and all values stay zero.
      if (buffer.remaining() < 20) {
         this.slots = new MapSlot[0];
      } else {
         this.flags = buffer.get();
         this.kind = buffer.get();
         buffer.get();

         byte slotCount = buffer.get();
         // The slot array is sized from the count byte read as unsigned (0-255); the slots
         // themselves stay null.
         this.slots = new MapSlot[slotCount & 0xFF];

         for(int i = 0; i < this.values.length; ++i) {
            short value;
            // values in this range are treated as empty
            if ((value = buffer.getShort()) > 112 && value < 135) {
               value = 0;
            }

            this.values[i] = value;
         }

         // The two trailing ints are consumed, but neither is stored in a field.
         buffer.getInt();
         if (buffer.getInt() == 2) {
            defaultType = ActorType.DEFAULT;
         }

      }
   }

   @Override
   public final String getLabel() {
      byte mapperType;
      // Mapper type 3 uses text key 618 and type 4 uses key 729, both with this subId; any other
      // type throws UnsupportedOperationException.
      if ((mapperType = this.header.getMapperType()) != 3) {
         if (mapperType == 4) {
            return Text.formatKey((byte)4, TextGroups.MAPS, 729, this.subId, Text.fallbacks);
         } else {
            throw new UnsupportedOperationException();
         }
      } else {
         return Text.formatKey((byte)3, TextGroups.MAPS, 618, this.subId, Text.fallbacks);
      }
   }

   @Override
   public final byte getKind() {
      return this.kind;
   }

   @Override
   public final short getSubKind() {
      // This widens the signed kind byte, so a kind of -1 gives -1, not 255.
      return (short)this.kind;
   }

   /**
    * Reads bit 0 of flags, and hasFlagTwo reads bit 1, so flags 3 sets both.
    */
   public final boolean hasFlagOne() {
      return (this.flags & 1) != 0;
   }

   public final boolean hasFlagTwo() {
      return (this.flags & 2) != 0;
   }
}
