package app.ui;

import com.badlogic.gdx.utils.Timer;

/**
 * The gesture detector behind a DragController: from a scene node's touch down, drag and up
 * events it tells taps from pans (a touch that leaves the tap square), and two pointers from a
 * pinch, and hands pans and zooms to its adapter. The code gives its settings (tap square half
 * size, tap interval, long press and fling delays in seconds) and the state the controller resets;
 * no caller takes taps, long presses or flings, so the press task is only cancelled.
 */
public final class DragListener {
    public final float tapSquareSize;
    public final long tapInterval;
    public final float longPressSeconds;
    public final long maxFlingDelay;
    public final DragGestureAdapter listener;

    public boolean inTapSquare;
    public boolean panning;
    public boolean pinching;
    /** When the first pointer went down, in nanoseconds (0 while none is down). */
    public long startTime;
    public float tapCenterX, tapCenterY;
    public final float[] pointer1 = new float[2], pointer2 = new float[2];
    public final float[] initialPointer1 = new float[2], initialPointer2 = new float[2];
    public final Tracker tracker = new Tracker();
    public final Timer.Task pressTask = new Timer.Task() {
        @Override
        public void run() {
        }
    };

    /** The last position and time the first pointer was seen at, for the pan's deltas. */
    public static final class Tracker {
        public float lastX, lastY;
        public long lastTime;

        public void start(float x, float y, long time) {
            this.lastX = x;
            this.lastY = y;
            this.lastTime = time;
        }
    }

    public DragListener(float tapSquareSize, float tapInterval, float longPressSeconds, float maxFlingDelay, DragGestureAdapter listener) {
        this.tapSquareSize = tapSquareSize;
        this.tapInterval = (long) (tapInterval * 1000000000L);
        this.longPressSeconds = longPressSeconds;
        this.maxFlingDelay = (long) (maxFlingDelay * 1000000000L);
        this.listener = listener;
    }

    public boolean touchDown(int pointer, int button, float x, float y) {
        if (pointer > 1) {
            return false;
        }
        if (pointer == 0) {
            set(this.pointer1, x, y);
            this.startTime = System.nanoTime();
            this.tracker.start(x, y, this.startTime);
            this.inTapSquare = true;
            this.pinching = false;
            this.tapCenterX = x;
            this.tapCenterY = y;
        } else {
            set(this.pointer2, x, y);
            this.inTapSquare = false;
            this.pinching = true;
            set(this.initialPointer1, this.pointer1[0], this.pointer1[1]);
            set(this.initialPointer2, x, y);
            this.pressTask.cancel();
        }
        return true;
    }

    public boolean touchDragged(int pointer, float x, float y) {
        if (pointer > 1) {
            return false;
        }
        if (this.pinching) {
            set(pointer == 0 ? this.pointer1 : this.pointer2, x, y);
            return this.listener.zoom(distance(this.initialPointer1, this.initialPointer2), distance(this.pointer1, this.pointer2));
        }
        if (this.inTapSquare && (Math.abs(x - this.tapCenterX) > this.tapSquareSize || Math.abs(y - this.tapCenterY) > this.tapSquareSize)) {
            this.inTapSquare = false;
            this.pressTask.cancel();
        }
        if (this.inTapSquare) {
            return false;
        }
        this.panning = true;
        float deltaX = x - this.tracker.lastX, deltaY = y - this.tracker.lastY;
        this.tracker.start(x, y, System.nanoTime());
        return this.listener.pan(deltaX, deltaY);
    }

    public boolean touchUp(int pointer, int button, float x, float y) {
        if (pointer > 1) {
            return false;
        }
        this.pressTask.cancel();
        boolean wasPanning = this.panning;
        if (this.pinching) {
            // Lifting one of two pointers ends the pinch; the other one goes on as a pan from here.
            this.pinching = false;
            float[] rest = pointer == 0 ? this.pointer2 : this.pointer1;
            this.tracker.start(rest[0], rest[1], System.nanoTime());
            return false;
        }
        this.panning = false;
        this.startTime = 0L;
        return wasPanning;
    }

    private static void set(float[] point, float x, float y) {
        point[0] = x;
        point[1] = y;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
