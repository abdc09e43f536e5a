/*
 * Feeds an InputEventQueue a mixed run of key, character, mouse-move, release and hand-built
 * scroll records, then drains it into an InputAdapter that logs each callback as a string. The
 * test checks that the log keeps the order the records were pushed in, that only the last of two
 * moves is delivered, and that a second drain delivers nothing.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Input recorded by the window callbacks reaches the input processor once per frame, in order. */
class InputEventQueueTest {
	@Test
	void eventsReachTheProcessorInOrderWithMouseMovesCoalesced() {
		List<String> seen = new ArrayList<>();
		InputAdapter processor = new InputAdapter() {
			public boolean keyDown(int keycode) { seen.add("down " + keycode); return true; }
			public boolean keyUp(int keycode) { seen.add("up " + keycode); return true; }
			public boolean keyTyped(char c) { seen.add("typed " + (int) c); return true; }
			public boolean mouseMoved(int x, int y) { seen.add("moved " + x + "," + y); return true; }
			public boolean touchUp(int x, int y, int pointer, int button) { seen.add("released " + x + "," + y + " " + button); return true; }
			public boolean scrolled(float dx, float dy) { seen.add("scrolled " + dx + "," + dy); return true; }
		};
		InputEventQueue queue = new InputEventQueue();
		queue.keyDown(Keys.ENTER, 1);
		queue.push('\n', 2);
		queue.recordMouseMovement(10, 20, 3);
		// Only this later move, at 30,40, is expected in the log; the earlier 10,20 never appears.
		queue.recordMouseMovement(30, 40, 4);
		queue.keyUp(Keys.ENTER, 5);
		queue.pushMouseRelease(30, 40, 1, 6);
		// The scroll record is written straight onto the raw int list, in the order drain reads it
		// back: the type tag, then its time via addTime, then both amounts as float bits.
		queue.events.add(InputEventQueue.SCROLLED);
		queue.addTime(7);
		queue.events.add(Float.floatToIntBits(0f));
		queue.events.add(Float.floatToIntBits(-1f));

		queue.drain(processor);

		assertEquals(List.of("down " + Keys.ENTER, "typed 10", "moved 30,40", "up " + Keys.ENTER,
			"released 30,40 1", "scrolled 0.0,-1.0"), seen);
		// The queue's event time ends at 7, the time of the last record drained.
		assertEquals(7, queue.currentEventTime);
		// The second drain adds nothing, so the first one emptied the queue.
		queue.drain(processor);
		assertEquals(6, seen.size());
	}
}
