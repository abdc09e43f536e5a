package app.ui;

/**
 * Battle instruction -33 (0xDF): a magic number, and for numbers 3 to 5 a string. The code gives
 * no class or handler for it, so it only carries its payload.
 */
public final class OpcodeDFEffect extends Effect {
    public final byte magicNumber;
    public final String text;

    public OpcodeDFEffect(byte magicNumber) {
        this(magicNumber, "");
    }

    public OpcodeDFEffect(byte magicNumber, String text) {
        this.magicNumber = magicNumber;
        this.text = text;
    }

    @Override
    public final byte priority() {
        return (byte) -33;
    }
}
