/*
 * Turns GLFW mouse-button callbacks into updates of a shared input state. Buttons 0 to 4 keep
 * their index. A press raises the pressed count, sets the button flags and appends a six-value
 * record to the event queue. A release lowers the count, clears the button and hands the release
 * to the queue. Both paths request a redraw.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWMouseButtonCallback;

public final class MouseButtonHandler extends GLFWMouseButtonCallback {

    public final InputState owner;

    public MouseButtonHandler(InputState owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(long window, int button, int action, int mods) {
        final int hmbt;
        // Any other code maps to -1 and is ignored unless it equals GLFW_KEY_UNKNOWN.
        if (button == 0) {
            hmbt = 0;
        } else if (button == 1) {
            hmbt = 1;
        } else if (button == 2) {
            hmbt = 2;
        } else if (button == 3) {
            hmbt = 3;
        } else if (button == 4) {
            hmbt = 4;
        } else {
            hmbt = -1;
        }
        // A button code equal to GLFW_KEY_UNKNOWN also passes with hmbt -1, so the justPressedButtons
        // write below would then be given index -1.
        if (button == GLFW.GLFW_KEY_UNKNOWN || hmbt != -1) {
            // A single timestamp, taken before any state changes, serves both press and release.
            final long excep = System.nanoTime();
            int mxx = 0;
            if (action == GLFW.GLFW_PRESS) {
                this.owner.pressedButtons++;
                this.owner.buttonJustPressed = true;
                this.owner.justPressedButtons[hmbt] = true;
                if (hmbt >= 0) this.owner.buttons[hmbt] = true;
                this.owner.window.requestRedraw();
                final InputEventQueue queue = this.owner.eventQueue;
                final int x = this.owner.mouseX;
                final int y = this.owner.mouseY;
                // The six values are added under the queue's lock, so a record stays contiguous
                // against other code that locks the queue.
                synchronized(queue) {
                    // press record: type 3, time, x, y, 0, button
                    queue.events.add(3);
                    queue.addTime(excep);
                    queue.events.add(x);
                    queue.events.add(y);
                    // The fifth field is always 0 on this path.
                    queue.events.add(mxx);
                    queue.events.add(hmbt);
                }
            } else {
                // Clamped at 0, so a release without a counted press leaves the count at 0 rather
                // than -1.
                this.owner.pressedButtons = Math.max(0, this.owner.pressedButtons - 1);
                if (hmbt >= 0) this.owner.buttons[hmbt] = false;
                this.owner.window.requestRedraw();
                this.owner.eventQueue.pushMouseRelease(this.owner.mouseX, this.owner.mouseY, hmbt, excep);
            }
        }
    }
}
