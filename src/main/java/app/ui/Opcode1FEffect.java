package app.ui;

/**
 * Battle instruction 31 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode1FEffect extends Effect {
    public final short id;
    public final byte kind;
    public final int extra;
    public final short[] values;
    public final short first;
    public final short second;
    public final byte mode;
    public final byte[] packed;
    public final EffectKind firstKind;
    public final EffectKind secondKind;

    public Opcode1FEffect(short id, byte kind, int extra, short[] values, short first, short second, byte mode, byte[] packed, EffectKind firstKind, EffectKind secondKind) {
        this.id = id;
        this.kind = kind;
        this.extra = extra;
        this.values = values;
        this.first = first;
        this.second = second;
        this.mode = mode;
        this.packed = packed;
        this.firstKind = firstKind;
        this.secondKind = secondKind;
    }

    @Override
    public final byte priority() {
        return (byte) 31;
    }
}
