package app.ui;

/**
 * Battle instruction 44 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode2CEffect extends Effect {
    public final byte errorCode;

    public Opcode2CEffect(byte errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final byte priority() {
        return (byte) 44;
    }
}
