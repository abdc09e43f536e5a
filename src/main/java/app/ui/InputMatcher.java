package app.ui;

/**
 * Each handler returns true when it consumed the event.
 */
public interface InputMatcher {
    boolean onKeyPressed(int i);

    boolean onKeyReleased(int i);

    boolean onCharTyped(char c);

    boolean containsRect(int i, int i2, int i3, int i4);

    boolean intersectsRect(int i, int i2, int i3, int i4);

    boolean onTouchDown(int i, int i2, int i3);

    boolean containsPoint(int i, int i2);

    boolean onPointerMove(float f, float f2);
}
