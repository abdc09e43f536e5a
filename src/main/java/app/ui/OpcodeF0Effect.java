package app.ui;

/**
 * Battle instruction -16 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class OpcodeF0Effect extends Effect {
    public final byte value;
    public final boolean flag;

    public OpcodeF0Effect(byte value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final byte priority() {
        return (byte) -16;
    }
}
