/*
 * Thin GridBuffer over a native address and direct flag, adding nothing.
 */
package app.ui;

public final class NativeHandle extends GridBuffer {

    public NativeHandle(final long address, final boolean isDirect) {
        super(address, isDirect);
    }


}
