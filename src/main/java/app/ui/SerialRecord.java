package app.ui;

import java.nio.ByteBuffer;

/**
 * Record written as a flags byte. Flag 1 adds a tag byte and a string,
 * flag 2 adds a payload prefixed by its length as one byte.
 */
public final class SerialRecord extends MessageHandler {
  public final byte flags;
  public final byte tag;
  public final String name;
  public final byte[] payload;

  public SerialRecord(byte tag, String name) {
    this.flags = 1;
    // Flag 2 is clear here, so the empty payload is never written.
    this.payload = new byte[0];
    this.tag = tag;
    this.name = name;
  }

  public SerialRecord(byte[] payload) {
    this.flags = 2;
    this.payload = payload;
    // Flag 1 is clear here, so this tag and name are never written.
    this.tag = -1;
    this.name = "";
  }

  @Override
  public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    // The flags byte comes first and decides which fields follow; each constructor sets exactly
    // one flag.
    buffer.put(flags);
    if ((flags & 1) != 0) {
      buffer.put(tag);
      Codec2.writeString(name, buffer);
    }
    if ((flags & 2) != 0) {
      // The length takes a single byte.
      buffer.put((byte)payload.length);
      for (byte b : payload) {
        buffer.put(b);
      }
    }
  }
}
