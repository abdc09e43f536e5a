/*
 * Holds one int and, on write, puts it into the payload as four bytes at the buffer's current
 * position.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class AmountEvent extends MessageHandler {
    public final int value;

    public AmountEvent(int value) {
        this.value = value;
    }

    @Override
    public final void write(ClientConnection2 clientConnection, ByteBuffer payload) {
        payload.putInt(this.value);
    }
}
