/*
 * Abstract byte sink with a public write position; the create factory always returns a Crc64
 * instance.
 */
package app.ui;

public abstract class ByteStream {
    public int position;

    public abstract void write(byte[] data, int offset, int length);

    public abstract byte[] toBytes();

    public final int getPosition() {
        return position;
    }

    public static ByteStream create() {
        return new Crc64();
    }
}
