package app.ui;

/**
 * Battle instruction 94 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode5EEffect extends Effect {
    public final byte type;

    public Opcode5EEffect(byte type) {
        this.type = type;
    }

    @Override
    public final byte priority() {
        return (byte) 94;
    }
}
