/*
 * Accepts a byte array only when its first byte is 1.
 */
package app.ui;

public final class SignatureCheck implements ByteArrayFilter {
    public SignatureCheck() {
    }

    @Override
    public final boolean accept(byte[] data) {
        return data[0] == 1;
    }
}
