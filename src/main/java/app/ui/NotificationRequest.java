/*
 * A message whose written body is one byte for the flag: 1 when enabled, 0 when not.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NotificationRequest extends MessageHandler {
    public final boolean enabled;

    public NotificationRequest(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void write(ClientConnection2 handler, ByteBuffer out) {
        out.put((byte)(this.enabled ? 1 : 0));
    }

}
