/*
 * Declares a byte destination with a space query, a write that reports a boolean and a plain
 * write.
 */
package app.ui;

public abstract class ByteSink {

    public abstract int available();

    public abstract boolean tryWriteBytes(byte[] src, int offset, int length);

    public abstract void writeBytes(byte[] src, int offset, int length);

}
