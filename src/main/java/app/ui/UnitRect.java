package app.ui;

import com.badlogic.gdx.math.Rectangle;

/**
 * Region with the bounds (0, 0, 1, 1) by default
 */
public final class UnitRect extends RegionBase {
    /**
     * Initialize region with the bounds (0, 0, 1, 1)
     */
    public UnitRect() {
        // Delegate constructor call
        this(0, 0, 1, 1);
    }

    /**
     * The bounds passed here are not stored by this class.
     */
    public UnitRect(float x, float y, float w, float h) {
        // The bounds object is created but not kept
        new Rectangle(x, y, w, h);
    }
}
