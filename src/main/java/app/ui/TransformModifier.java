/*
 * Value accessor for a Sprite whose only supported channel is id 1, a rotation angle in radians.
 * fillVertices reports 0 with a count of 1, and applyVertices rotates the sprite's transform by
 * the value it is given.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class TransformModifier implements VertexAccessor
{
    static {
        new Quaternion();
    }
    
    @Override
    public final void applyVertices(final Object o, final int n, final float[] array) {
        final Sprite sprite = (Sprite)o;
        switch (n) {
            case 1: {
                final Matrix4 transform = sprite.transform;
                final Vector3 position = sprite.position;
                // A zero angle skips the call. rotateRad multiplies onto the existing transform,
                // so each value adds to the rotation rather than setting an absolute angle.
                if (array[0] != 0.0f) {
                    // Rotates the transform around the sprite's position axis by the given angle.
                    transform.rotateRad(position.x, position.y, position.z, array[0]);
                    return;
                }
                break;
            }
            default:
                assert false;
                break;
        }
    }
    
    @Override
    public final int fillVertices(final Object o, final int n, final float[] array) {
        final Sprite sprite = (Sprite)o;
        switch (n) {
            case 1: {
                array[0] = 0.0f;
                return 1;
            }
            default: {
                assert false;
                return 0;
            }
        }
    }
}
