/*
 * Outgoing message that carries an owner byte and a shader kind code. Depending on the kind, it
 * adds a short code, flags and an 8-byte stamp. Constructors fill the fields they don't take with
 * 0 or CacheKey2.ZERO. write picks the fields to serialize from ShaderKindMap.KIND_CASES, indexed
 * by the kind.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MoveEvent extends MessageHandler {

    public final CardSelection owner;
    public final ShaderKind kind;
    public final short code;
    public final CacheKey2 stamp;
    public final byte flags;
    public Descriptor2 source;

    /**
     * Takes the code from the descriptor's info type code and keeps the descriptor as source.
     */
    public MoveEvent(CardSelection owner, Descriptor2 descriptor, CacheKey2 stamp, byte flags) {
        this.owner = owner;
        this.kind = ShaderKind.WALKING;
        this.code = descriptor.info.typeCode;
        this.stamp = stamp;
        this.flags = flags;
        this.source = descriptor;
    }

    /**
     * Walking kind with the fixed code 1287.
     */
    public MoveEvent(CardSelection owner) {
        this.owner = owner;
        this.kind = ShaderKind.WALKING;
        this.code = 1287;
        this.stamp = CacheKey2.ZERO;
        this.flags = 0;
    }

    public MoveEvent(CardSelection owner, ShaderKind kind, short code) {
        this.owner = owner;
        this.kind = kind;
        this.code = code;
        this.stamp = CacheKey2.ZERO;
        this.flags = 0;
    }

    public MoveEvent(CardSelection owner, short code, byte flags) {
        this.owner = owner;
        this.kind = ShaderKind.IDLE;
        this.code = code;
        this.stamp = CacheKey2.ZERO;
        this.flags = flags;
    }

    public MoveEvent(CardSelection owner, ShaderKind kind) {
        this.owner = owner;
        this.kind = kind;
        this.code = 0;
        this.stamp = CacheKey2.ZERO;
        this.flags = 0;
    }

    @Override
    public final void write(ClientConnection2 context, ByteBuffer buffer) {
        System.out.println("[z30.d02] WRITING opcode 50 kF1=" + kind + " iq=" + code + " Nc=" + owner);
        // A null owner is written as 0.
        buffer.put(owner == null ? (byte) 0 : owner.toByte());
        buffer.put(kind.code);
        // Case 1 writes the short and flags (3 bytes); cases 2 and 3 write only the short; case 4
        // writes the short, the long stamp and flags (11 bytes); any other case writes nothing
        // after the kind.
        switch (ShaderKindMap.KIND_CASES[kind.index]) {
            case 1:
                buffer.putShort(code);
                buffer.put(flags);
                return;
            case 2:
            case 3:
                buffer.putShort(code);
                return;
            case 4:
                buffer.putShort(code);
                buffer.putLong(stamp.value);
                buffer.put(flags);
                return;
            default:
                return;
        }
    }
}
