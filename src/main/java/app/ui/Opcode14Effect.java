package app.ui;

/**
 * Battle instruction 20 as StreamDecoder reads it, which has no payload. The code gives no
 * class or handler for it, so it carries only its code; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode14Effect extends Effect {
    public Opcode14Effect() {
    }

    @Override
    public final byte priority() {
        return (byte) 20;
    }
}
