package app.ui;

import org.lwjgl.glfw.GLFWScrollCallback;

public final class ScrollInput extends GLFWScrollCallback {
    public final InputHost host;

    public final void invoke(long window, double dx, double dy) {
        // The window loop is pumped before the event is recorded.
        host.frame.window.loop.pump();
        InputQueue queue = host.queue;
        // Both deltas are negated before queuing, so consumers see the inverted scroll direction.
        float scrollX = -(float) dx;
        float scrollY = -(float) dy;
        long nanoTime = System.nanoTime();
        // The tag, timestamp and both deltas are written under the queue lock so a reader never
        // sees a partial event.
        synchronized (queue) {
            // scroll event: tag, timestamp, then both deltas as raw float bits
            queue.buffer.writeInt(7);
            queue.writeTimestamp(nanoTime);
            queue.buffer.writeInt(Float.floatToIntBits(scrollX));
            queue.buffer.writeInt(Float.floatToIntBits(scrollY));
        }
    }

    public ScrollInput(InputHost host) {
        this.host = host;
    }
}
