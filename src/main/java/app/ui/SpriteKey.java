/*
 * Key that equals another SpriteKey when both its color and its position are equal.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SpriteKey extends BaseKey {
    public final Vector3 position = new Vector3();

    @Override
    public final boolean equals(Object other) {
        return other instanceof SpriteKey && this.sameKey((SpriteKey)other);
    }

    public final boolean sameKey(SpriteKey other) {
        // Null is never equal, and the same instance counts as equal without comparing fields.
        return other != null && (other == this || this.color.equals(other.color) && this.position.equals(other.position));
    }

}
