/*
 * Supplies a bitmap by decoding the ROM's tile image area into a 256 by 160 image.
 */
package app.ui;

import java.nio.ByteOrder;

public final class BufferedTileSource2 implements ByteSource {
   public final GbaRom source;
   public final int columns;
   public final int rows;

   public BufferedTileSource2(GbaRom source, int columns, int rows) {
      this.source = source;
      this.columns = columns;
      this.rows = rows;
   }

   @Override
   public final Bitmap open() {
      GbaRom rom;
      // slice() gives a view with its own position and byte order, so reading here leaves the
      // shared ROM buffer unchanged.
      return TileImageTools.decodeTile(rom = this.source, new TensorReader(this.columns, 1, 1, Layout2.SMALL, rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN)), rom.romType.getOffset(RomInfo.TILE_IMAGE), this.rows, 256, 160);
   }
}
