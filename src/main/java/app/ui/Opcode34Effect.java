package app.ui;

/**
 * Battle instruction 52 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode34Effect extends Effect {
    public final short value;

    public Opcode34Effect(short value) {
        this.value = value;
    }

    @Override
    public final byte priority() {
        return (byte) 52;
    }
}
