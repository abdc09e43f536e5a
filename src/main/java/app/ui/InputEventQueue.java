package app.ui;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.IntArray;

/**
 * Input events recorded by the GLFW callbacks and handed to the input processor once per frame
 * on the render thread. Each event is its type, its time in nanoseconds as two ints, then its
 * data; a skipped event keeps its type slot as -1 and the count of data ints after the time.
 */
public final class InputEventQueue {
	public static final int SKIP = -1;
	public static final int KEY_DOWN = 0;
	public static final int KEY_UP = 1;
	public static final int KEY_TYPED = 2;
	public static final int TOUCH_DOWN = 3;
	public static final int TOUCH_UP = 4;
	public static final int TOUCH_DRAGGED = 5;
	public static final int MOUSE_MOVED = 6;
	public static final int SCROLLED = 7;

	public final IntArray events = new IntArray();
	public final IntArray processing = new IntArray();
	/** Time of the event being handed to the processor. */
	public long currentEventTime;

	/**
	 * Hands every queued event to the processor and empties the queue; with no processor the
	 * events are dropped.
	 */
	public void drain(InputProcessor processor) {
		synchronized (this) {
			if (processor == null) {
				events.clear();
				return;
			}
			processing.addAll(events);
			events.clear();
		}
		int[] q = processing.items;
		for (int i = 0, n = processing.size; i < n;) {
			int type = q[i++];
			currentEventTime = (long) q[i++] << 32 | q[i++] & 0xFFFFFFFFL;
			switch (type) {
			case SKIP:
				i += q[i];
				break;
			case KEY_DOWN:
				processor.keyDown(q[i++]);
				break;
			case KEY_UP:
				processor.keyUp(q[i++]);
				break;
			case KEY_TYPED:
				processor.keyTyped((char) q[i++]);
				break;
			case TOUCH_DOWN:
				processor.touchDown(q[i++], q[i++], q[i++], q[i++]);
				break;
			case TOUCH_UP:
				processor.touchUp(q[i++], q[i++], q[i++], q[i++]);
				break;
			case TOUCH_DRAGGED:
				processor.touchDragged(q[i++], q[i++], q[i++]);
				break;
			case MOUSE_MOVED:
				processor.mouseMoved(q[i++], q[i++]);
				break;
			case SCROLLED:
				processor.scrolled(Float.intBitsToFloat(q[i++]), Float.intBitsToFloat(q[i++]));
				break;
			default:
				throw new IllegalStateException("Unknown input event type " + type);
			}
		}
		processing.clear();
	}

	/** Index of the next event of the given type at or after from, or -1. */
	public synchronized int indexOf(int type, int from) {
		int[] q = events.items;
		for (int i = from, n = events.size; i < n;) {
			int nextType = q[i];
			if (nextType == type) return i;
			i += 3;
			switch (nextType) {
			case SKIP:
				i += q[i];
				break;
			case KEY_DOWN:
			case KEY_UP:
			case KEY_TYPED:
				i++;
				break;
			case TOUCH_DOWN:
			case TOUCH_UP:
				i += 4;
				break;
			case TOUCH_DRAGGED:
				i += 3;
				break;
			case MOUSE_MOVED:
			case SCROLLED:
				i += 2;
				break;
			default:
				throw new IllegalStateException("Unknown input event type " + nextType);
			}
		}
		return -1;
	}

	public void addTime(long time) {
		events.add((int) (time >> 32));
		events.add((int) time);
	}

	public synchronized void keyDown(int keycode, long time) {
		events.add(KEY_DOWN);
		addTime(time);
		events.add(keycode);
	}

	public synchronized void keyUp(int keycode, long time) {
		events.add(KEY_UP);
		addTime(time);
		events.add(keycode);
	}

	public synchronized void push(char character, long time) {
		events.add(KEY_TYPED);
		addTime(time);
		events.add(character);
	}

	public synchronized void pushMouseRelease(int x, int y, int button, long time) {
		events.add(TOUCH_UP);
		addTime(time);
		events.add(x);
		events.add(y);
		events.add(0);
		events.add(button);
	}

	/** A mouse move replaces the moves still queued, as only the last position matters. */
	public synchronized void recordMouseMovement(int x, int y, long time) {
		for (int i = indexOf(MOUSE_MOVED, 0); i >= 0; i = indexOf(MOUSE_MOVED, i + 5)) {
			events.set(i, SKIP);
			events.set(i + 3, 2);
		}
		events.add(MOUSE_MOVED);
		addTime(time);
		events.add(x);
		events.add(y);
	}
}
