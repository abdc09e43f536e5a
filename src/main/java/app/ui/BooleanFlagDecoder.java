/*
 * Accepts a byte array only when its first byte is exactly 1; an empty array throws.
 */
package app.ui;

public final class BooleanFlagDecoder implements ByteArrayFilter {

    @Override
    public final boolean accept(byte[] data) {
        return data[0] == 1;
    }
}
