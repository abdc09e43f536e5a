package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import org.junit.jupiter.api.Test;

/** The camera rig that the hatch and other scenes place: moved, it keeps looking at its point. */
class CameraRigTest {
    @Test
    void aPlacedRigLooksAtItsPointWithYUp() {
        // Matrix4's inverse is native code of the library.
        GdxNativesLoader.load();
        CameraRig rig = new CameraRig(1024, 768);
        // As EggScreen places it: 0.65 up, looking at a point 1.8 ahead.
        rig.heightOffset = 0.65f;
        rig.positionOffset.set(0, 0, -1.8f);
        rig.setPosition(0, 0, 0);
        assertEquals(0.65f, rig.position.z, 1e-5f);
        assertEquals(-1, rig.direction.z, 1e-5f);
        assertEquals(1, rig.up.y, 1e-5f);
    }
}
