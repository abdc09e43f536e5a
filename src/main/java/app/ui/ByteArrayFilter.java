/*
 * Declares a single yes/no test applied to a byte array.
 */
package app.ui;

public interface ByteArrayFilter {
    boolean accept(byte[] data);
}
