/*
 * Holds a fixed byte and, when applied to a MoveController, passes it to tryBeginTurn.
 */
package app.ui;

public final class ByteValueWriter extends Base {
    public final byte value;

    public ByteValueWriter(final byte value) {
        this.value = value;
    }

    @Override
    public final void apply(final MoveController sink) {
        sink.tryBeginTurn(value);
    }
}
