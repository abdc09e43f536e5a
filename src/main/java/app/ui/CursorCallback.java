/*
 * GLFW cursor-position handler that stores the pointer in the shared InputState and scales it to
 * back-buffer pixels when that mode is set. It then asks for a redraw and records the move in the
 * event queue. While any button is held the move goes in as a kind-5 drag record; otherwise it
 * goes through recordMouseMovement.
 */
package app.ui;

import org.lwjgl.glfw.GLFWCursorPosCallback;

public final class CursorCallback extends GLFWCursorPosCallback {
	
	public final InputState owner;

	public CursorCallback(InputState owner) {
		this.owner = owner;
	}

	@Override
	public final void invoke(final long window, final double x, final double y) {
		final var owner = this.owner;
		owner.mouseX = (int) x; owner.mouseY = (int) y;
		if (owner.window.settings.coordinateMode == MeasureUnit.Pixels) {
			// Example: window 800 wide, back buffer 1600, x 100.7 becomes 100, then 200; the
			// compound *= casts the float product back to int.
			final var xScale = (float) owner.window.screen.backBufferWidth / owner.window.screen.windowWidth;
			final var yScale = (float) owner.window.screen.backBufferHeight / owner.window.screen.windowHeight;
			owner.mouseX *= xScale;
			owner.mouseY *= yScale;
		}
		owner.window.requestRedraw();
		final long now = System.nanoTime();
		if (owner.pressedButtons > 0) {
			final var recorder = owner.eventQueue;
			final int mouseX = owner.mouseX, mouseY = owner.mouseY;
			// The lock is held over both the scan and the append, so other code locking the same
			// queue never sees a half-written record.
			synchronized (recorder) {
				// earlier entries of kind 5 that still hold 0 at offset 5 get rewritten
				int index = recorder.indexOf(5, 0);
				while (index >= 0) {
					if (recorder.events.get(index + 5) == 0) {
						recorder.events.set(index, -1);
						recorder.events.set(index + 3, 3);
					}
					index = recorder.indexOf(5, index + 6);
				}
				recorder.events.add(5);
				recorder.addTime(now);
				recorder.events.add(mouseX);
				recorder.events.add(mouseY);
				recorder.events.add(0);
			}
			// This return keeps a drag from also being recorded as a plain movement.
			return;
		}
		owner.eventQueue.recordMouseMovement(owner.mouseX, owner.mouseY, now);
	}
	
}
