/*
 * Accepts a byte array only when its first byte is 5.
 */
package app.ui;

public final class HeaderCheck implements ByteArrayFilter {
    public HeaderCheck() {
    }

    @Override
    public final boolean accept(byte[] data) {
        return data[0] == 5;
    }
}
