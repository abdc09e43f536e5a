/*
 * Holds shared static scratch objects for geometry work: vectors, rotations, a matrix, a bounding
 * box, an easing object and mesh vertex templates. All are created once, when the class loads, and
 * every caller shares the same instances, so a value written by one user stays in place for the
 * next. Code that uses one must finish with it before calling anything else that may use the same
 * field.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;

public class Palette2 {
	/**
	 * These fields have no initializer, so Java requires that the static block assign each exactly
	 * once.
	 */
	public static final Vector3 tempVec;
	public static final Vector3 tempVec2;
	public static final Vector3 tempVec3;
	public static final Vector3 tempVec4;
	public static final Rotation r;
	public static final Rotation r2;
	public static final Rotation r3;
	public static final Rotation r4;
	public static final Rotation r5;
	public static final Rotation r6;
	public static final Rotation r7;
	public static final Rotation r8;
	public static final Matrix4 matrix;
	public static final BoundingBox bounds;
	public static final Easing easing;
	/** Scratch axes and vertices of RingMeshBuilder2 and CylinderMesher; the code doesn't give them. */
	public static final Vector3 tmpXAxis = new Vector3(), tmpZAxis = new Vector3();
	public static final Vector3 tmpInnerXAxis = new Vector3(), tmpInnerZAxis = new Vector3();
	public static final MotionState2 tmpInnerVertex = new MotionState2(), tmpOuterVertex = new MotionState2();
	public static final MotionState2 RING_TEMPLATE = new MotionState2(), FAN_TEMPLATE = new MotionState2();

	static {
		// Some instances are created without being kept.
		new Color();
		new Color();
		new Color();
		new Color();
		new Color();
		new Vector3();
		// The four tempVec instances are distinct, so one computation can hold four intermediate
		// vectors at once.
		tempVec = new Vector3();
		tempVec2 = new Vector3();
		tempVec3 = new Vector3();
		tempVec4 = new Vector3();
		new Vector3();
		new Vector3();
		new Vector3();
		new Rotation();
		// r through r8 are eight separate objects and can be held at the same time without
		// aliasing.
		r = new Rotation();
		r2 = new Rotation();
		r3 = new Rotation();
		r4 = new Rotation();
		r5 = new Rotation();
		r6 = new Rotation();
		r7 = new Rotation();
		r8 = new Rotation();
		// The remaining finals are assigned last; leaving any of them unassigned would fail to
		// compile.
		matrix = new Matrix4();
		bounds = new BoundingBox();
		easing = new Easing();
	}

}
