/*
 * Exposes a byte array as indexed values, each byte read unsigned (0 to 255).
 */
package app.ui;

public final class ByteArrayView extends IndexedSource3 {
  public final byte[] bytes;

  public ByteArrayView(byte[] bytes) {
    this.bytes = bytes;
  }

  public int size() {
    return bytes.length;
  }

  public int indexAt(int index) {
    return bytes[index] & 0xFF;
  }
}
