/*
 * Sets the buffer's limit to start plus count, capped at max.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferSlicer {
    public static void sliceLimit(int start, int count, int max, ByteBuffer buffer) {
        buffer.limit(Math.min(max, start + count));
    }
}
