/*
 * Pairs an integer handle with a ByteBuffer in final public fields; getHandle returns the stored
 * handle.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferSlice {
    public final int handle;
    public final ByteBuffer data;

    public BufferSlice(int dataAddress, ByteBuffer data1) {
        this.handle = dataAddress;
        this.data = data1;
    }

    public final int getHandle() {
        return this.handle;
    }
}
