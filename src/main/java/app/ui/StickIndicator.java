package app.ui;

/**
 * JoystickController's on-screen stick (touch only): its bounds, the dead zone, and the knob's offset
 * from the centre, -1..1 per axis, that the controller turns into an angle. The code doesn't give this
 * class's own behaviour (how it is drawn, how a touch moves the knob; nothing creates one): it holds
 * the bounds and the values the controller sets and reads.
 */
public class StickIndicator {
    public float x, y, width, height;
    public float deadzoneRadius;
    public boolean deadzoneEnabled;
    public final Vector2 offset = new Vector2();

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        this.width = width;
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
