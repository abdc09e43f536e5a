/*
 * Entry of type 2 that reads a fixed 20-byte header from a buffer: flags, kind, a checked mode
 * byte, a slot count, four shorts, and bytes that are read only to be skipped. getKind returns the
 * raw kind, getSubKind remaps it, and two flag bits are exposed as enabled and locked.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader2 extends TypedEntry {
    public byte flags;
    /**
     * Sized from the header's count byte, but its elements are left null here; the array is empty
     * when the buffer was too short.
     */
    public final MeshHeader[] slots;
    public final short[] extraValues;
    public byte kind;

    public RecordHeader2(short subId, Context context, ByteBuffer buffer) {
        super((byte)2, subId);
        this.flags = 0;
        this.kind = 0;
        ActorType actorType = ActorType.NONE;
        this.extraValues = new short[4];
        // The reads below total exactly 20 bytes. A shorter buffer is not read at all, which
        // leaves flags and kind at 0, no slots and four zero extra values.
        if (buffer.remaining() < 20) {
            this.slots = new MeshHeader[0];
        } else {
            this.flags = buffer.get();
            this.kind = buffer.get();
            byte mode = buffer.get();
            // Only modes 0 to 3 are accepted. Any other value, including a negative byte, aborts
            // the constructor with the mode as the message.
            switch(mode) {
                case 0:
                    break;
                case 1:
                case 2:
                case 3:
                    actorType = ActorType.NONE;
                    break;
                default:
                    throw new RuntimeException(mode + "");
            }

            // The slot count is an unsigned byte, so stored values up to 255 are accepted.
            this.slots = new MeshHeader[buffer.get() & 0xFF];

            for(int i = 0; i < this.extraValues.length; ++i) {
                this.extraValues[i] = buffer.getShort();
            }

            // The last eight bytes are read or skipped only to move the position past the header.
            buffer.get();
            buffer.position(buffer.position() + 3);
            buffer.get();
            buffer.get();
            buffer.getShort();
        }

    }

    @Override
    public String getLabel() {
        return Text.formatMessage((byte)2, ServerMessages.BATTLE, 190, super.subId, Text.NO_ARGS);
    }

    @Override
    public byte getKind() {
        return this.kind;
    }

    @Override
    public short getSubKind() {
        // Kinds below 47 pass through unchanged, negative bytes included. 47 maps to 40, and 48 to
        // 91 shift down by one, so 50 gives 49. 92 to 104 use the table below, and anything higher
        // gives 0.
        if (this.kind < 47) {
            return this.kind;
        } else if (this.kind == 47) {
            return 40;
        } else if (this.kind < 92) {
            return (short)(this.kind - 1);
        } else {
            switch (this.kind) {
                case 92:
                    return 71;
                case 93:
                    return 4;
                case 94:
                    return 70;
                case 95:
                    return 74;
                case 96:
                    return 75;
                case 97:
                    return 69;
                case 98:
                    return 42;
                case 99:
                    return 41;
                case 100:
                    return 91;
                case 101:
                    return 40;
                case 102:
                    return 92;
                case 103:
                    return 93;
                case 104:
                    return 94;
                default:
                    return 0;
            }
        }
    }

    public boolean isEnabled() {
        return (this.flags & 1) != 0;
    }

    public boolean isLocked() {
        return (this.flags & 2) != 0;
    }
}
