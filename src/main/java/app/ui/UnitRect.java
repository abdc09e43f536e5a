package app.ui;

import com.badlogic.gdx.math.Rectangle;

/**
 * Region with the bounds (0, 0, 1, 1) by default
 */
public final class UnitRect extends RegionBase {
    public final Rectangle bounds;

    /**
     * Initialize region with the bounds (0, 0, 1, 1)
     */
    public UnitRect() {
        // Delegate constructor call
        this(0, 0, 1, 1);
    }

    public UnitRect(float x, float y, float w, float h) {
        this.bounds = new Rectangle(x, y, w, h);
    }
}
