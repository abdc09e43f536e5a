/*
 * An OperandRule built with bytes 127 and 0 whose randomDelay is 0 and isSpecial true.
 */
package app.ui;

public final class FixedBox extends OperandRule {
    public FixedBox(final MoveCommand... move) {
        super((byte) 127, (byte) 0, move);
    }

    @Override
    public int randomDelay() {
        return 0;
    }

    @Override
    public boolean isSpecial() {
        return true;
    }
}
