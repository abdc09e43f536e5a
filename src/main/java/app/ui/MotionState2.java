/*
 * Poolable holder for a position, direction, tint and 2D offset, with has-flags telling which were
 * given. setVectors starts from the reset defaults and copies in whichever vectors are non-null.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool.Poolable;

public final class MotionState2 implements Poolable {
    public final Vector3 position = new Vector3();
    public boolean hasPosition;
    public final Vector3 direction = new Vector3(0.0F, 1.0F, 0.0F);
    public boolean hasDirection;
    public final Color tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    public boolean locked;
    public final Vector2 offset = new Vector2();
    public boolean hasOffset;

    @Override
    public final void reset() {
        position.x = 0.0F;
        position.y = 0.0F;
        position.z = 0.0F;
        direction.x = 0.0F;
        direction.y = 1.0F;
        direction.z = 0.0F;
        tint.set(1.0F, 1.0F, 1.0F, 1.0F);
        offset.x = 0.0F;
        offset.y = 0.0F;
    }

    public final MotionState2 setVectors(Vector3 committedPos, Vector3 desiredPos) {
        reset();
        hasPosition = committedPos != null;
        if (hasPosition) position.set(committedPos);
        hasDirection = desiredPos != null;
        if (hasDirection) direction.set(desiredPos);
        locked = false;
        // hasOffset is cleared here, so setOffset must come after setVectors for the offset to
        // stick.
        hasOffset = false;
        return this;
    }

    public final MotionState2 setOffset(float offsetX, float offsetY) {
        offset.x = offsetX;
        offset.y = offsetY;
        hasOffset = true;
        return this;
    }
}
