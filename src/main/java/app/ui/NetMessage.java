package app.ui;

import java.nio.ByteBuffer;

public final class NetMessage extends MessageHandler {
  public final ChannelType kind;
  public final CacheKey2 firstId;
  public final CacheKey2 secondId;
  public String text;

  /**
   * A ONE message carries one id and text; the second id is ZERO.
   */
  public NetMessage(CacheKey2 entityId, String text) {
    this.kind = ChannelType.ONE;
    this.secondId = CacheKey2.ZERO;
    this.firstId = entityId;
    this.text = text;
  }

  /**
   * A TWO message carries two ids and leaves text null.
   */
  public NetMessage(CacheKey2 entityId1, CacheKey2 entityId2) {
    this.kind = ChannelType.TWO;
    this.firstId = entityId1;
    this.secondId = entityId2;
  }

  public NetMessage() {
    this.kind = ChannelType.LAST;
    this.firstId = CacheKey2.ZERO;
    this.secondId = CacheKey2.ZERO;
  }

  @Override
  public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    // The kind code is written first so the reader knows which layout follows.
    buffer.put(kind.code);
    // LAST writes only its kind code (ONE has id 1, TWO id 2).
    switch (kind.id) {
      case 1:
        buffer.putLong(firstId.value);
        Codec2.writeString(text, buffer);
        break;
      case 2:
        buffer.putLong(firstId.value);
        buffer.putLong(secondId.value);
        break;
    }
  }
}
