/*
 * Writes a fixed two-byte message at the buffer's current position: the opcode byte, then the code
 * byte of the given StatKind.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteCodeWriter extends MessageHandler {
    public final byte opcode;
    public final StatKind code;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.opcode);
        buffer.put(this.code.code);
    }

    public ByteCodeWriter(byte opcode, StatKind code) {
        this.opcode = opcode;
        this.code = code;
    }
}
