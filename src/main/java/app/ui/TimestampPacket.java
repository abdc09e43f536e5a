/*
 * Writes a flag byte and then an 8-byte time.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TimestampPacket extends MessageHandler {

    public TimestampPacket(long time, boolean z) {
        this.explicitTime = z;
        this.timeMillis = time;
    }

    @Override
    public final void write(ClientConnection2 out, ByteBuffer buf) {
        // A 1 marks an explicit time, which is written as given.
        buf.put(this.explicitTime ? (byte)1 : 0);
        if (this.explicitTime) {
            buf.putLong(this.timeMillis);
        } else {
            long t = this.timeMillis;
            // Without the flag, -1 stands for the clock at write time, so an unset time is stamped
            // when the packet is sent.
            if (t == -1L) { t = System.currentTimeMillis(); }
            buf.putLong(t);
        }
    }

    public final boolean explicitTime;

    public final long timeMillis;
}
