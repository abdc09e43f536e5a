package app.ui;

import com.badlogic.gdx.InputProcessor;

/**
 * Receives a window's input events (the input processor): each handler returns true when it
 * consumed the event.
 */
public interface InputMatcher extends InputProcessor {
    boolean keyDown(int i);

    boolean keyUp(int i);

    boolean keyTyped(char c);

    boolean touchDown(int i, int i2, int i3, int i4);

    boolean touchUp(int i, int i2, int i3, int i4);

    boolean touchDragged(int i, int i2, int i3);

    boolean mouseMoved(int i, int i2);

    boolean scrolled(float f, float f2);

    /** A touch that the system took away: GLFW windows have none. */
    @Override
    default boolean touchCancelled(int x, int y, int pointer, int button) {
        return false;
    }
}
