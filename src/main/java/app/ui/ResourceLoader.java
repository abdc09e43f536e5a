/*
 * Holds one shared loader whose load must run first, since it stores the context that newSlot and
 * getHandle read and builds six primary and six secondary textures from one archive file.
 * getHandle caches its table base in a static field.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ResourceLoader {
  public static final ResourceLoader INSTANCE = new ResourceLoader();
  public static int dataOffset = 0;
  public Context session;
  public final CachedTexture[] primaryTracks = new CachedTexture[6];
  public final CachedTexture[] secondaryTracks = new CachedTexture[6];

  public final void load(Context context) {
    session = context;
    Loader loader = new Loader((ByteSource2) context.archive.files.get("/a/1/3/1"));
    for (int i = 0; i < 6; i++)
      primaryTracks[i] = new CachedTexture(new ShapeFactory2(loader, i, i * 2 + 6));
    for (int i = 0; i < 6; i++)
      secondaryTracks[i] = new CachedTexture(new ShapeFactory2(loader, i + 18, i * 2 + 24));
  }

  public final TerrainData newSlot(int slot) {
    return new TerrainData(session, slot);
  }

  public final CachedTexture getPrimary(int id) {
    // An id of -1 or 6 yields slot 0's texture instead of throwing.
    if (id < 0 || id >= primaryTracks.length)
      id = 0;
    return primaryTracks[id];
  }

  public final CachedTexture getSecondary(int id) {
    if (id < 0 || id >= secondaryTracks.length)
      id = 0;
    return secondaryTracks[id];
  }

  public final ParsedTable getHandle(int id) {
    Chunk chunk = session.header.chunks[203];
    // If the signature is never found, the block exits with dataOffset still 0, so the next call
    // scans again.
    i: if (dataOffset == 0) {
      ByteBuffer buf = chunk.file.getDecodedBuffer(chunk.index);
      // the table offset follows a fixed four-word signature
      do {
        if (buf.remaining() <= 16) break i;
        // A mismatch has already consumed its word, so the search goes on at the next four-byte
        // word, not the next byte.
        if (buf.getInt() != -134236920) continue;
        if (buf.getInt() != 555024375) continue;
        if (buf.getInt() != 1208042305) continue;
        if (buf.getInt() != -1123526592) continue;
        break;
      } while (true);
      dataOffset = buf.getInt() - chunk.baseOffset;
    }
    // Entries are 20 bytes apart, so id 3 starts at dataOffset + 60.
    return new ParsedTable(chunk, id * 20 + dataOffset);
  }
}
