/*
 * Fills the inherited children array with map name entries read from a bundled table file, after
 * decoding the header's shared buffer in a way chosen by the mapper type.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MapNameTable extends ChildHolder {
  public MapNameTable(RomCartridge header, int offset) {
    ByteSource2 file = header.getMemoryBus().findFile("/fielddata/maptable/mapname.bin");
    ByteBuffer buffer = header.getDecodedBuffer();

    if (header.getMapperType() == 3) {
      Decompressor.decode(1573448, 1573449, buffer);
    } else {
      // Any mapper type other than 3 or 4 leaves an empty table and never reads entries.
      if (header.getMapperType() != 4) {
        this.children = new MapNameEntry[0];
        return;
      }

      Decompressor.decode(33489410, 11076050, buffer);
      buffer.position(buffer.position() + 8);
    }

    // Each entry takes 16 bytes of the file, and the array gets offset extra empty slots after the
    // read entries.
    int entryCount = file.size / 16;
    this.children = new MapNameEntry[entryCount + offset];

    for (short i = 0; i < entryCount; ++i) {
      ((MapNameEntry[]) this.children)[i] = new MapNameEntry(i, header, buffer);
    }
  }
}
