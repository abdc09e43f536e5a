/*
 * An overworld object created with 64.0f whose patch transform is turned -90 degrees about the Y
 * axis at construction; rotation otherwise follows the superclass.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class TiltedCamera extends OverworldObject {
	public TiltedCamera(Scene scene) {
		super(scene, 64.0f);
		patchTransform.rotate(new Vector3(0.0f, 1.0f, 0.0f), -90.0f);
	}
	
	@Override public void applyRotation(Vector3 axis) {
		super.applyRotation(axis);
	}
}
