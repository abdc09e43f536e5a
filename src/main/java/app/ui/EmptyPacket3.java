package app.ui;

import java.nio.ByteBuffer;

/** The market search's on/off filter under code 24: the kind alone; the server applies it. */
public final class EmptyPacket3 extends Command {
    public EmptyPacket3() {
        super((byte) 24);
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put(this.kind);
    }
}
