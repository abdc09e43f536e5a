package app.ui;

/**
 * Battle instruction 74 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode4AEffect extends Effect {
    public final Rarity2 rarity;

    public Opcode4AEffect(Rarity2 rarity) {
        this.rarity = rarity;
    }

    @Override
    public final byte priority() {
        return (byte) 74;
    }
}
