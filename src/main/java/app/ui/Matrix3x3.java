package app.ui;

import com.badlogic.gdx.math.Matrix3;

/**
 * The 3x3 matrix ChunkDataSetter works the normal matrix out in: libGDX's Matrix3, with invert as
 * the caller names inv.
 */
public final class Matrix3x3 extends Matrix3 {
    @Override
    public Matrix3x3 set(com.badlogic.gdx.math.Matrix4 matrix) {
        super.set(matrix);
        return this;
    }

    public Matrix3x3 invert() {
        inv();
        return this;
    }
}
