/*
 * Builds a bitmap from the ROM: image data at the ROM type's image offset, drawn with a cached
 * palette reader built from its palette offset.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferFrameFactory implements ByteSource {
   public final GbaRom source;

   public BufferFrameFactory(GbaRom rom) {
      this.source = rom;
   }

   @Override
   public Bitmap open() {
      // slice() has its own position and byte order, so setting little-endian here leaves the ROM
      // buffer's own order unchanged.
      ByteBuffer buffer = this.source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
      int imageOffset = this.source.romType.getOffset(RomInfo.IMAGE_OFFSET);
      Layout2 layout = Layout2.SMALL;
      TensorReader reader = new TensorReader(imageOffset, 2, 8, layout, buffer);
      RomInfo version = this.source.romType;
      int paletteOffset = version.getOffset(RomInfo.PALETTE_OFFSET);
      return reader.toPixmap(ReaderFactory.INSTANCE.getOrCreateCached(layout, paletteOffset, buffer, (byte)0));
   }
}
