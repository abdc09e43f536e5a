package app.ui;

/**
 * Battle instruction 29 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode1DEffect extends Effect {
    public final byte opponentIndex;
    public final EffectKind kind;

    public Opcode1DEffect(byte opponentIndex, EffectKind kind) {
        this.opponentIndex = opponentIndex;
        this.kind = kind;
    }

    @Override
    public final byte priority() {
        return (byte) 29;
    }
}
