package app.ui;

/**
 * Battle instruction 127 as StreamDecoder reads it, which has no payload. The code gives no
 * class or handler for it, so it carries only its code; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class Opcode7FEffect extends Effect {
    public Opcode7FEffect() {
    }

    @Override
    public final byte priority() {
        return (byte) 127;
    }
}
