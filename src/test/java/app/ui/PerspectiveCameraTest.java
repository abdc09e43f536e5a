package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxNativesLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The world camera: what it is aimed at is drawn in the middle of the view, also after orbiting. */
class PerspectiveCameraTest {

    @BeforeAll
    static void natives() {
        // Matrix4's projection is native code of the library.
        GdxNativesLoader.load();
    }

    @Test
    void theTargetProjectsToTheViewCentre() {
        CameraRig camera = new CameraRig(800, 600);
        camera.position.set(0, 5, 10);
        camera.setTarget(0, 0, 0);
        camera.update();

        Vector3 target = camera.project(new Vector3(0, 0, 0), 0, 0, 800, 600);
        assertEquals(400, target.x, 0.01f);
        assertEquals(300, target.y, 0.01f);
        assertTrue(target.z > 0 && target.z < 1, "between the near and the far plane");
        // Something above the target shows higher up the view.
        assertTrue(camera.project(new Vector3(0, 1, 0), 0, 0, 800, 600).y > 300);
    }

    @Test
    void orbitingKeepsTheDistanceAndTheAim() {
        BaseCamera camera = new BaseCamera(67, 800, 600);
        Vector3 pivot = new Vector3(2, 0, 3);
        camera.position.set(2, 0, 13);
        camera.setTarget(pivot.x, pivot.y, pivot.z);

        camera.rotateAround(pivot, Vector3.Y, 90);
        camera.update();

        assertEquals(10, camera.position.dst(pivot), 0.001f);
        assertEquals(12, camera.position.x, 0.001f);
        Vector3 onScreen = camera.project(pivot.cpy(), 0, 0, 800, 600);
        assertEquals(400, onScreen.x, 0.01f);
        assertEquals(300, onScreen.y, 0.01f);
    }
}
