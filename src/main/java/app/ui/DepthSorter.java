/*
 * Sorts renderables by their distance from a camera. handle stores the camera and sorts the bag
 * with this object as the comparator. compareDepth puts items that are not premultiplied first and
 * then orders by camera distance. The camera field and the two scratch vectors are shared by every
 * comparison, so one instance cannot sort two bags at the same time.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class DepthSorter extends RenderableSorter {
	public Camera camera;
	public final Vector3 tmpA = new Vector3();
	public final Vector3 tmpB = new Vector3();

	/**
	 * The camera must be stored before sorting starts, because every compareDepth call reads it.
	 * The field keeps the last camera after handle returns.
	 */
	@Override
	public final void handle(Camera camera, Bag renderables) {
		this.camera = camera;
		renderables.sort(this);
	}

	@Override
	public final int compareDepth(Renderable2 a, Renderable2 b) {
		// blended items go after the others; blended ones are ordered farthest first
		boolean preMultA = a.texture.containsMask(BlendState.TYPE_ID)
				&& ((BlendState)a.texture.get(BlendState.TYPE_ID)).preMultiplied;
		boolean preMultB = b.texture.containsMask(BlendState.TYPE_ID)
				&& ((BlendState)b.texture.get(BlendState.TYPE_ID)).preMultiplied;
		// Only a BlendState's preMultiplied flag counts here. An item with no BlendState sorts the
		// same way as one that is not premultiplied.
		if (preMultA != preMultB) return preMultA ? 1 : -1;

		Matrix4 transformA = a.transform;
		Vector3 offsetA = a.bounds.center;
		Vector3 translationA = this.tmpA;
		// There are three ways to get the world point. With a zero bounds centre, the translation
		// is used alone. With no rotation or scaling, the centre is added to the translation.
		// Otherwise the centre is transformed by the full matrix.
		if (offsetA.isZero()) {
			transformA.getTranslation(translationA);
		} else if (!transformA.hasRotationOrScaling()) {
			transformA.getTranslation(translationA).add(offsetA.x, offsetA.y, offsetA.z);
		} else {
			float tx = offsetA.x;
			float ty = offsetA.y;
			float tz = offsetA.z;
			translationA.x = tx;
			translationA.y = ty;
			translationA.z = tz;
			translationA.mul(transformA);
		}

		Matrix4 transformB = b.transform;
		Vector3 offsetB = b.bounds.center;
		Vector3 translationB = this.tmpB;
		if (offsetB.isZero()) {
			transformB.getTranslation(translationB);
		} else if (!transformB.hasRotationOrScaling()) {
			transformB.getTranslation(translationB).add(offsetB.x, offsetB.y, offsetB.z);
		} else {
			float tx = offsetB.x;
			float ty = offsetB.y;
			float tz = offsetB.z;
			translationB.x = tx;
			translationB.y = ty;
			translationB.z = tz;
			translationB.mul(transformB);
		}

		// Distances are scaled by 1000 and truncated before they are compared. For example, 2.0004
		// and 2.0009 both become 2000, so they compare as equal.
		float depthDiff = (int)(this.camera.position.dst(this.tmpA) * 1000.0F) - (int)(this.camera.position.dst(this.tmpB) * 1000.0F);
		int order = depthDiff < 0.0F ? -1 : (depthDiff > 0.0F ? 1 : 0);
		// For premultiplied pairs the order is negated, so the larger distance comes first.
		return preMultA ? -order : order;
	}

	@Override
	public final int compare(Object left, Object right) {
		// Takes untyped objects so it can serve as a Comparator; anything other than Renderable2
		// throws ClassCastException.
		return this.compareDepth((Renderable2)left, (Renderable2)right);
	}
}
