/*
 * Picks a reader for a binary buffer by reading its first four bytes as an int and handing the
 * whole buffer to the reader matched to that value.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BinaryFormat {
   public static final Logger2 LOG = LogFactory.getLogger(BinaryFormat.class);

   public static BinaryFormat detect(ByteBuffer buffer) {
      int magic;
      // getInt with an explicit index does not move the buffer position, so the chosen reader
      // still starts at the magic value; an unknown value is logged and gives null.
      switch(magic = buffer.getInt(buffer.position())) {
         case 809583426:
            return PackedResource.read(buffer);
         case 809585986:
            return ResourceHeaderReader.read(buffer);
         case 809587778:
            return BtaFormat.fromBuffer(buffer);
         case 809588290:
            return ChunkedFile.parse(buffer);
         case 810570818:
            return CalendarData.fromBuffer(buffer);
         default:
            LOG.info("unexpected magic: {}", magic);
            return null;
      }
   }
}
