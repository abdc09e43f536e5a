package app.ui;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

/**
 * The world view's free camera controller, first in the input router: AbstractWorldRenderer moves
 * its camera by the held direction flags each frame while it is enabled. The code doesn't give this
 * class's own behaviour (which keys raise which flag): it handles no input itself, so the flags stay
 * as set from outside.
 */
public class CameraController extends InputAdapter {
	public final CameraRig camera;
	/** Scratch vectors of one frame's move; target is the point the camera follows along. */
	public final Vector3 moveVector = new Vector3(), upVector = new Vector3(), target = new Vector3();
	public boolean enabled;
	public boolean strafeLeft, strafeRight, moveForward, moveBackward, moveUp, moveDown;
	/** Whether strafing (and rising) or moving forth moves the target too. */
	public boolean followOnStrafe, followOnMove;
	/** Whether the camera's matrices are rebuilt after a move. */
	public boolean autoUpdate = true;
	/** Units per second. */
	public float speed = 1;

	public CameraController(CameraRig camera) {
		this.camera = camera;
	}

	public boolean isActive() {
		return enabled;
	}
}
