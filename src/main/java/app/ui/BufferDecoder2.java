/*
 * Builds a Bitmap from the ROM: a little-endian view of the ROM buffer supplies a tile frame read
 * at the frame offset and pixel data read at the data offset, and the two are combined.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferDecoder2 implements ByteSource {
   public final GbaRom rom;

   public BufferDecoder2(GbaRom rom) {
      this.rom = rom;
   }

   @Override
   public final Bitmap open() {
      // slice() gives a separate view over the same bytes, so setting little-endian order here
      // leaves the shared ROM buffer's own order unchanged.
      ByteBuffer buffer = this.rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
      TileFrame frame = ReaderFactory.INSTANCE
                        .getOrCreateCached(Layout2.SMALL, this.rom.romType.getOffset(RomInfo.FRAME_OFFSET), buffer, (byte)0);
      return new TensorReader(
               this.rom.romType.getOffset(RomInfo.DATA_OFFSET), 16, 2, Layout2.SMALL, buffer
            )
            .toPixmap(frame);
   }
}
