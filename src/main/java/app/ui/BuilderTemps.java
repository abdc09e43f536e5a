package app.ui;

import com.badlogic.gdx.math.Matrix3;

/**
 * Scratch state of the shape builders (the world renderer's sphere): the normal matrix and the
 * ring of vertex indices.
 */
public final class BuilderTemps {
    public static final Matrix3 normalMatrix = new Matrix3();
    public static final ShortList indices = new ShortList();
}
