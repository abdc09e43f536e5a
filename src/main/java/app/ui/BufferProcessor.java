/*
 * Abstract base whose subclasses consume a ByteBuffer through processBuffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferProcessor {

    public abstract void processBuffer(ByteBuffer buffer);
}
