package app.ui;

/**
 * Battle instruction -40 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class OpcodeD8Effect extends Effect {
    public final byte value;

    public OpcodeD8Effect(byte value) {
        this.value = value;
    }

    @Override
    public final byte priority() {
        return (byte) -40;
    }
}
