package app.ui;

/**
 * Battle instruction -35 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class OpcodeDDEffect extends Effect {
    public final short[] mods;
    public final byte[] targets;

    public OpcodeDDEffect(short[] mods, byte[] targets) {
        this.mods = mods;
        this.targets = targets;
    }

    @Override
    public final byte priority() {
        return (byte) -35;
    }
}
