package app.ui;

/**
 * Battle instruction 95 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode5FEffect extends Effect {
    public final byte value;

    public Opcode5FEffect(byte value) {
        this.value = value;
    }

    @Override
    public final byte priority() {
        return (byte) 95;
    }
}
