package app.ui;

/**
 * Battle instruction -21 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class OpcodeEBEffect extends Effect {
    public final byte[] directions;

    public OpcodeEBEffect(byte[] directions) {
        this.directions = directions;
    }

    @Override
    public final byte priority() {
        return (byte) -21;
    }
}
