/*
 * Outgoing message that writes the owner key as a long, then the slot as a short, then the state's
 * code.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PositionPacket extends MessageHandler {
  public final Config state;
  public final short slot;
  public final CacheKey2 owner;

  /**
   * The constructor takes owner, slot and state in the same order as they are written.
   */
  public PositionPacket(CacheKey2 owner, short slot, Config state) {
    this.owner = owner;
    this.slot = slot;
    this.state = state;
  }

  @Override
  public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    buffer.putLong(this.owner.value);
    buffer.putShort(this.slot);
    buffer.put(this.state.code);
  }
}
