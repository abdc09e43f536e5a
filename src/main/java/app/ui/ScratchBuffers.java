/*
 * Holds one shared static 32000-byte array.
 */
package app.ui;

public abstract class ScratchBuffers {

   public static final byte[] buffer = new byte[32000];
}
