package app.ui;

import com.badlogic.gdx.InputProcessor;

/**
 * An input processor with a pinch gesture (CameraInputController): libGDX's input calls go to the
 * on* methods, which a subclass overrides, and startPointer, handleDrag and handleRelease follow
 * the first two pointers; while both are down, each drag tells the listener the pinch (onScroll
 * with the first and the current distance, onGesture with the four points). The code doesn't
 * give the class; this is its plainest form from that subclass and its listener (SwipeController).
 */
public abstract class InputProcessorBase implements InputProcessor {
    public final GestureListener2 listener;
    public final Vector2 pointer1 = new Vector2();
    public final Vector2 pointer2 = new Vector2();
    public final Vector2 initialPointer1 = new Vector2();
    public final Vector2 initialPointer2 = new Vector2();
    public boolean pinching;

    public InputProcessorBase(GestureListener2 listener) {
        this.listener = listener;
    }

    public boolean startPointer(int pointer, int button, float x, float y) {
        if (pointer > 1) {
            return false;
        }
        if (pointer == 0) {
            this.pointer1.set(x, y);
            return this.listener.onDown(x, y);
        }
        this.pointer2.set(x, y);
        this.initialPointer1.set(this.pointer1);
        this.initialPointer2.set(this.pointer2);
        this.pinching = true;
        this.listener.reset();
        return false;
    }

    public boolean handleDrag(int pointer, float x, float y) {
        if (pointer > 1) {
            return false;
        }
        (pointer == 0 ? this.pointer1 : this.pointer2).set(x, y);
        if (!this.pinching) {
            return false;
        }
        boolean zoomed = this.listener.onScroll(this.initialPointer1.distance(this.initialPointer2), this.pointer1.distance(this.pointer2));
        return this.listener.onGesture(this.initialPointer1, this.initialPointer2, this.pointer1, this.pointer2) || zoomed;
    }

    /** Lifting either finger ends the pinch; the one left down goes on as the first pointer. */
    public boolean handleRelease(int pointer, int button, float x, float y) {
        if (pointer > 1 || !this.pinching) {
            return false;
        }
        this.pinching = false;
        if (pointer == 0) {
            this.pointer1.set(this.pointer2);
        }
        this.listener.reset();
        return false;
    }

    public boolean onKeyDown(int keycode) {
        return false;
    }

    public boolean onKeyUp(int keycode) {
        return false;
    }

    public boolean onTouchDown(int x, int y, int pointer, int button) {
        return startPointer(pointer, button, x, y);
    }

    public boolean onTouchUp(int x, int y, int pointer, int button) {
        return handleRelease(pointer, button, x, y);
    }

    public boolean onTouchDrag(int x, int y, int pointer) {
        return handleDrag(pointer, x, y);
    }

    public boolean onScroll(float amountX, float amountY) {
        return false;
    }

    @Override
    public final boolean keyDown(int keycode) {
        return onKeyDown(keycode);
    }

    @Override
    public final boolean keyUp(int keycode) {
        return onKeyUp(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return onTouchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return onTouchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return onTouchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return onTouchDrag(screenX, screenY, pointer);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return onScroll(amountX, amountY);
    }
}
