/*
 * Opens a bitmap by reading one record from a little-endian slice of the ROM and decoding it.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferSource implements ByteSource {
  public final GbaRom archive;
  public final int[] offsets;
  public final TensorReader decoder;
  public ByteBufferSource(final GbaRom gbaRom, final TensorReader spriteDecoder, final int[] offsetTable) {
    archive = gbaRom;
    decoder = spriteDecoder;
    offsets = offsetTable;
  }

  @Override
  public final Bitmap open() {
    ByteBuffer buf = archive.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    // The record is read at offsets[6], so the table needs seven or more entries.
    return decoder.decode(ReaderFactory.INSTANCE.read(Layout2.STANDARD, offsets[6], buf, (byte) 0));
  }
}
