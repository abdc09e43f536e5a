/*
 * Reads a timestamp, flags and a length-prefixed payload, then installs a ChunkSender built from
 * them on the attachment.
 */
package app.ui;

public final class StateSnapshotPacket extends BaseRecord {
  public int flags;

  public long timestamp;

  public byte[] payload;

  @Override
  public final void read() {
    this.timestamp = reader.getLong();
    this.flags = reader.getInt();
    // Masking makes the length unsigned, 0 to 65535.
    int length = reader.getShort() & '\uFFFF';
    byte[] buffer = new byte[length];
    reader.get(buffer);
    this.payload = buffer;
  }

  @Override
  public final void apply() {
    getAttachment().chunkSender = new ChunkSender(getAttachment(), this.timestamp, this.flags, this.payload);
  }
}
