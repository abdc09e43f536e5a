/*
 * Reads and writes CameraRig properties as float arrays keyed by an index from 1 to 10, serving as
 * the rig's VertexAccessor. fillVertices copies a property into values and returns how many floats
 * it wrote (1 or 3). applyVertices takes the same indices and writes values back through the rig's
 * setters, mostly followed by update(true). The index-to-property mapping is not fully symmetric:
 * 5 and 6 read speeds but apply yaw and pitch, and 9 reads positionOffset but applies through
 * setTarget. An unknown index throws AssertionError only when assertions are enabled.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class PropertyBinder implements VertexAccessor
{

	@Override
	public final void applyVertices(Object object, int index, float[] values) {

		switch (index) {

			// Each single-axis case (1 to 3) replaces one coordinate of targetPosition, keeps the
			// other two, and does not call update.
			case 1 :
				CameraRig view = (CameraRig) object;
				Vector3 position = view.targetPosition;
				view.setPosition(values[0], position.y, position.z);
				break;

			case 2 :
				CameraRig view1 = (CameraRig) object;
				Vector3 position1 = view1.targetPosition;
				view1.setPosition(position1.x, values[0], position1.z);
				break;

			case 3 :
				CameraRig view2 = (CameraRig) object;
				Vector3 position2 = view2.targetPosition;
				view2.setPosition(position2.x, position2.y, values[0]);
				break;

			case 4 :
				CameraRig view3 = (CameraRig) object;
				view3.setPosition(values[0], values[1], values[2]);
				view3.update(true);
				break;

			// Yaw is applied as a change from the stored yawSpeed. For example, a stored 30 and an
			// incoming 45 rotate the rig 15 about Y around positionOffset, and 45 is then stored
			// so the next change is measured from it.
			case 5 :
				CameraRig view4 = (CameraRig) object;
				float yaw = values[0];
				float deltaYaw = yaw - view4.yawSpeed;
				Vector3 positionOffset = view4.positionOffset;
				Vector3 up = Vector3.Y;
				view4.orientation.rotate(up);
				view4.rotateAround(positionOffset, up, deltaYaw);
				view4.yawSpeed = yaw;
				view4.update(true);
				break;

			case 6 :
				CameraRig view5 = (CameraRig) object;
				view5.applyPitch(values[0], true);
				break;

			case 7 :
				CameraRig view6 = (CameraRig) object;
				// setPosition is rerun with the unchanged target so that the new heightOffset
				// takes effect.
				view6.heightOffset = values[0];
				Vector3 position3 = view6.targetPosition;
				view6.setPosition(position3.x, position3.y, position3.z);
				view6.update(true);
				break;

			case 8 :
				CameraRig view7 = (CameraRig) object;
				view7.fieldOfView = values[0];
				view7.update(true);
				break;

			case 9 :
				CameraRig view8 = (CameraRig) object;
				view8.setTarget(values[0], values[1], values[2]);
				view8.update(true);
				break;

			case 10 :
				CameraRig view9 = (CameraRig) object;
				Vector3 pivotOffset = view9.pivotOffset;
				float x = values[0];
				float y = values[1];
				float z = values[2];
				// pivotOffset is mutated in place and then takes effect through setPosition; this
				// case does not call update.
				pivotOffset.x = x;
				pivotOffset.y = y;
				pivotOffset.z = z;
				Vector3 position4 = view9.targetPosition;
				view9.setPosition(position4.x, position4.y, position4.z);
				break;

			default :
				if (assertionsOff)
					break;
				throw new AssertionError();
		}

	}

	@Override
	public final int fillVertices(Object object, int index, float[] values) {

		// count stays 0 for an unknown index when assertions are off, so callers read nothing.
		int count = 0;

		switch (index) {

			case 1 :
				CameraRig view = (CameraRig) object;
				values[0] = view.targetPosition.x;
				count = 1;
				break;

			case 2 :
				CameraRig view1 = (CameraRig) object;
				values[0] = view1.targetPosition.y;
				count = 1;
				break;

			case 3 :
				CameraRig view2 = (CameraRig) object;
				values[0] = view2.targetPosition.z;
				count = 1;
				break;

			case 4 :
				CameraRig view3 = (CameraRig) object;
				Vector3 position = view3.targetPosition;
				values[0] = position.x;
				values[1] = position.y;
				values[2] = position.z;
				count = 3;
				break;

			case 5 :
				CameraRig view4 = (CameraRig) object;
				values[0] = view4.yawSpeed;
				count = 1;
				break;

			case 6 :
				CameraRig view5 = (CameraRig) object;
				values[0] = view5.pitchSpeed;
				count = 1;
				break;

			case 7 :
				CameraRig view6 = (CameraRig) object;
				values[0] = view6.heightOffset;
				count = 1;
				break;

			case 8 :
				CameraRig view7 = (CameraRig) object;
				values[0] = view7.fieldOfView;
				count = 1;
				break;

			case 9 :
				CameraRig view8 = (CameraRig) object;
				Vector3 position1 = view8.positionOffset;
				values[0] = position1.x;
				values[1] = position1.y;
				values[2] = position1.z;
				count = 3;
				break;

			case 10 :
				CameraRig view9 = (CameraRig) object;
				Vector3 position2 = view9.pivotOffset;
				values[0] = position2.x;
				values[1] = position2.y;
				values[2] = position2.z;
				count = 3;
				break;

			default :
				if (assertionsOff)
					break;
				throw new AssertionError();
		}

		return count;

	}

	/**
	 * Computed once when the class loads, so toggling assertions later has no effect on this
	 * class.
	 */
	private static final boolean assertionsOff = !PropertyBinder.class
			.desiredAssertionStatus();

	public PropertyBinder() {

	}
}
