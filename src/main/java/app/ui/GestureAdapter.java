/*
 * Gives GestureListener2 an empty base. Every handler returns false, so no gesture is consumed,
 * and subclasses override just the callbacks they need.
 */
package app.ui;

public class GestureAdapter
        implements GestureListener2
{

    public GestureAdapter()
    {
    }

    @Override
    public boolean onDown(float f, float f1)
    {
        return false;
    }

    @Override
    public boolean onMove(float f, float f1) {
        return false;
    }

    @Override
    public boolean onPointer(int i, float f, float f1) {
        return false;
    }

    /**
     * Final and empty, so subclasses cannot react to cancellation through this adapter.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public boolean onFling(float f, float f1, float f2, float f3) {
        return false;
    }

    @Override
    public boolean onScroll(float f, float f1) {
        return false;
    }

    @Override
    public boolean onLongPress(float f, float f1) {
        return false;
    }

    @Override
    public boolean onGesture(Vector2 vec2, Vector2 vec3, Vector2 vec4, Vector2 vec5) {
        return false;
    }

    @Override
    public void reset() {
    }
}
