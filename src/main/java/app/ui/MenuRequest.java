/*
 * A message handler whose write leaves the buffer without adding any bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MenuRequest extends MessageHandler {
    @Override
    public void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
