/*
 * Passes the given byte to the base matcher with the fixed first argument 33.
 */
package app.ui;

public final class ByteFlagSetting extends FlagMatcherBase {
    public ByteFlagSetting(final byte value) {
        super((byte) 33, value);
    }
}
