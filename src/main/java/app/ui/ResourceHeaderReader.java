/*
 * Parses a header, then each block at the offsets it lists, building an item table from every
 * block.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ResourceHeaderReader extends BinaryFormat {
  public Header3 header;
  public Bag firstChunk;

  public static ResourceHeaderReader read(ByteBuffer buf) {
    var pos = buf.position();
    var q = new ResourceHeaderReader();
    q.header = new Header3(buf, 809585986);
    if (!q.header.valid) return null;
    for (var i = 0; i < q.header.blockCount; i++) {
      // Offsets count from the position the buffer had on entry, not from zero.
      buf.position(pos + q.header.blockOffsets[i]);
      // One block without the expected tag makes the whole read return null, even after earlier
      // blocks succeeded.
      var valid = buf.getInt() == 810828109;
      if (valid) buf.getInt();
      if (valid) {
        var table = new ItemTable2(buf, DeltaTableReader::new, pos + q.header.blockOffsets[i]);
        q.firstChunk = table.entries;
      } else return null;
    }
    return q;
  }
}
