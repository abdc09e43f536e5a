/*
 * Opens a Bitmap on demand; fromBytes covers a whole array, from offset zero to its length.
 */
package app.ui;

public interface ByteSource {
    Bitmap open();

    static ByteSource fromBytes(byte[] bytes) {
        return () -> {
            return new Bitmap(bytes, 0, bytes.length);
        };
    }
}
