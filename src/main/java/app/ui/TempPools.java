package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Shared scratch objects that the world renderer builds its debug shapes with: matrices and
 * vertices, made new when the pool is empty.
 */
public final class TempPools {
    public static final Matrices matrices = new Matrices();
    public static final VertexInfos vertexInfos = new VertexInfos();

    public static final class Matrices extends Factory2 {
        @Override
        public Object newObject() {
            return new Matrix4();
        }

        @Override
        public Matrix4 obtain() {
            return (Matrix4) super.obtain();
        }
    }

    public static final class VertexInfos extends Factory2 {
        @Override
        public Object newObject() {
            return new VertexInfo();
        }

        /** A vertex holding position and normal (a null one is left out). */
        public VertexInfo create(Vector3 position, Vector3 normal) {
            return (VertexInfo) ((VertexInfo) obtain()).set(position, normal);
        }
    }
}
