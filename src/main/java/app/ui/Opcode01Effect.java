package app.ui;

/**
 * Battle instruction 1 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode01Effect extends Effect {
    public final byte targetType;
    public final Cell2 cell;
    public final byte chatKey;
    public final byte chatSender;
    public final boolean damage;

    public Opcode01Effect(byte targetType, Cell2 cell, byte chatKey, byte chatSender, boolean damage) {
        this.targetType = targetType;
        this.cell = cell;
        this.chatKey = chatKey;
        this.chatSender = chatSender;
        this.damage = damage;
    }

    @Override
    public final byte priority() {
        return (byte) 1;
    }
}
