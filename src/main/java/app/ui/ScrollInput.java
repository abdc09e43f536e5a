package app.ui;

import org.lwjgl.glfw.GLFWScrollCallback;

public final class ScrollInput extends GLFWScrollCallback {
    public final InputState host;

    public final void invoke(long window, double dx, double dy) {
        // The window is asked for a redraw before the event is recorded.
        host.window.requestRedraw();
        InputEventQueue queue = host.eventQueue;
        // Both deltas are negated before queuing, so consumers see the inverted scroll direction.
        float scrollX = -(float) dx;
        float scrollY = -(float) dy;
        long nanoTime = System.nanoTime();
        // The tag, timestamp and both deltas are written under the queue lock so a reader never
        // sees a partial event.
        synchronized (queue) {
            // scroll event: tag, timestamp, then both deltas as raw float bits
            queue.events.add(7);
            queue.addTime(nanoTime);
            queue.events.add(Float.floatToIntBits(scrollX));
            queue.events.add(Float.floatToIntBits(scrollY));
        }
    }

    public ScrollInput(InputState host) {
        this.host = host;
    }
}
