package app.ui;

/**
 * Battle instruction -29 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class OpcodeE3Effect extends Effect {
    public final byte first;
    public final byte second;
    public final byte third;
    public final boolean flag;

    public OpcodeE3Effect(byte first, byte second, byte third, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    @Override
    public final byte priority() {
        return (byte) -29;
    }
}
