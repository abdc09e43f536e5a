package app.ui;

import java.nio.ByteBuffer;

public final class SpawnTable {
  public final EventQueue entries = new EventQueue();

  /**
   * Reads the eight spawn entries referenced from the block's chunk.
   */
  public SpawnTable(RomCartridge configBlock) {
    Chunk subentry = configBlock.getChunk();
    ByteBuffer buf = subentry.data();
    Decompressor.locate(buf, 705180424, 536927222, 1187006320);
    // pointer to the entry table, made relative to the chunk
    buf.position(buf.getInt() - subentry.baseOffset);

    for (int i = 0; i < 8; i++) {
      // Only the low 16 bits of each id are kept, so ids that share those bits overwrite each
      // other in the map.
      short id = (short) buf.getInt();
      int variant = buf.getInt();
      SpawnList entry = new SpawnList(id, variant, subentry);
      entries.put(id, entry);
    }
  }

  public final SpawnList getEntry(short id) {
    // Returns null when no entry was read for this id.
    return (SpawnList) entries.get(id);
  }

}
