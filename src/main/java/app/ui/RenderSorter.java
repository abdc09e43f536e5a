package app.ui;

import com.badlogic.gdx.math.Vector3;

import java.util.Comparator;

/**
 * Orders a frame's renderables before they are drawn: those of one shader together, so the
 * renderer switches programs as seldom as it can, and within a shader the nearest first, so the
 * depth test spares the pixels behind.
 */
public class RenderSorter implements Comparator<Renderable2> {
    public Camera camera;
    public final Vector3 tmp1 = new Vector3();
    public final Vector3 tmp2 = new Vector3();

    public void sort(Camera camera, Bag<Renderable2> renderables) {
        this.camera = camera;
        renderables.sort(this);
    }

    @Override
    public int compare(Renderable2 a, Renderable2 b) {
        if (a.shader != b.shader) {
            return Integer.compare(System.identityHashCode(a.shader), System.identityHashCode(b.shader));
        }
        a.transform.getTranslation(tmp1);
        b.transform.getTranslation(tmp2);
        return Float.compare(camera.position.dst2(tmp1), camera.position.dst2(tmp2));
    }
}
