package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

/**
 * Axis-aligned bounding box. This class maintains center and dimension vectors
 * alongside the min/max bounds.
 */
public final class RenderBatch implements Serializable {
	private static final long serialVersionUID = -1286036817192127343L;

	/**
	 * Every mutator must keep center and dimensions in step with min and max, since intersects
	 * reads only the helpers.
	 */
	public final Vector3 min = new Vector3(), max = new Vector3(), center = new Vector3(), dimensions = new Vector3();
	/** min and max under FadingOverlay's names (the same vectors). */
	public final Vector3 topLeft = min, bottomRight = max;
	/** dimensions under FadingIndicator's name (the same vector). */
	public final Vector3 size = dimensions;

	/**
	 * Shared static scratch vector, so transform is not reentrant across threads.
	 */
	public static final Vector3 scratch = new Vector3();

	public RenderBatch () {
		this.reset();
	}

	public RenderBatch (final RenderBatch rBox) {
		this.set(rBox);
	}

	public RenderBatch (final Vector3 min, final Vector3 max) {
		this.setMinMax(min, max);
	}

	/**
	 * Redefine this box using the supplied minimum and maximum corners. The center
	 * and dimension vectors are recalculated to keep the helpers in sync.
	 *
	 * @param min
	 *            the minimum extents
	 * @param max
	 *            the maximum extents
	 * @return this box for call chaining
	 */
	public RenderBatch setMinMax (final Vector3 min, final Vector3 max) {
		// Corners are sorted per axis, so swapped arguments still give a valid box: min (3,0,0),
		// max (1,2,2) yields min (1,0,0), max (3,2,2).
		this.min.set(min.x < max.x ? min.x : max.x, min.y < max.y ? min.y : max.y, min.z < max.z ? min.z : max.z);
		this.max.set(max(min.x, max.x), max(min.y, max.y), max(min.z, max.z));
		this.updateCenterAndDimensions();
		return this;
	}

	/** PixelMapping's: the box's centre. */
	public Vector3 getCenter () {
		return this.center;
	}

	/**
	 * For min (0,0,0) and max (2,4,6), center becomes (1,2,3) and dimensions (2,4,6).
	 */
	public void updateCenterAndDimensions () {
		this.center.set(this.min)
			.add(this.max.x, this.max.y, this.max.z)
			.scl(0.5f);
		this.dimensions.set(this.max)
			.sub(this.min.x, this.min.y, this.min.z);
	}

	/**
	 * Reset the box so it represents an empty region. This method reuses the
	 * existing vectors to avoid reallocations.
	 *
	 * @return this box for call chaining
	 */
	public RenderBatch clear () {
		// Infinite inverted bounds let the first extend take the point exactly, since any value
		// beats them in min and max.
		this.min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		this.max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		this.center.set(0, 0, 0);
		this.dimensions.set(0, 0, 0);
		return this;
	}

	/**
	 * Check whether this box intersects another. If this box is not valid, it
	 * never intersects.
	 *
	 * @param other
	 *            the box to compare against
	 * @return {@code true} if the volumes intersect, {@code false} otherwise
	 */
	public boolean intersects (final RenderBatch other) {
		// Only this box is validated; an inverted other box still takes part through its helper
		// values.
		if (!(this.min.x <= this.max.x && this.min.y <= this.max.y && this.min.z <= this.max.z)) {
			return false;
		}

		final float deltaX = Math.abs(this.center.x - other.center.x);
		final float deltaY = Math.abs(this.center.y - other.center.y);
		final float deltaZ = Math.abs(this.center.z - other.center.z);

		final float overlapX = this.dimensions.x / 2f + other.dimensions.x / 2f;
		final float overlapY = this.dimensions.y / 2f + other.dimensions.y / 2f;
		final float overlapZ = this.dimensions.z / 2f + other.dimensions.z / 2f;

		// Touching faces count as intersecting because the comparisons are inclusive.
		return deltaX <= overlapX && deltaY <= overlapY && deltaZ <= overlapZ;
	}

	/**
	 * Determine whether the provided point lies inside this box.
	 *
	 * @param vec
	 *            the point to test
	 * @return {@code true} if the point is contained, {@code false} otherwise
	 */
	public boolean contains (final Vector3 vec) {
		// Bounds are inclusive; a cleared box contains no point.
		return vec.x >= this.min.x && vec.x <= this.max.x && vec.y >= this.min.y && vec.y <= this.max.y && vec.z >= this.min.z
			&& vec.z <= this.max.z;
	}

	@Override
	public String toString () {
		final StringBuilder builder = new StringBuilder();
		return builder.append("[")
			.append(this.min)
			.append("|")
			.append(this.max)
			.append("]")
			.toString();
	}

	/**
	 * Copies the bounds of the provided box into this instance. The helper vectors
	 * are updated as part of the copy to keep the box self-consistent.
	 *
	 * @param rBox
	 *            the box to copy
	 */
	public void set (final RenderBatch rBox) {
		this.setMinMax(rBox.min, rBox.max);
	}

	/**
	 * Expands the box so it contains the provided point and uses
	 * {@link #setMinMax(Vector3, Vector3)} to refresh the derived values once the
	 * box has grown.
	 *
	 * @param vec
	 *            the point to include
	 */
	public void extend (final Vector3 vec) {
		final Vector3 currentMin = this.min;
		final Vector3 currentMax = this.max;

		// Min and max are updated in place, so setMinMax receives its own vectors and re-sorts
		// them harmlessly.
		currentMin.set(min(currentMin.x, vec.x), min(currentMin.y, vec.y), min(currentMin.z, vec.z));
		currentMax.set(Math.max(currentMax.x, vec.x), Math.max(currentMax.y, vec.y), Math.max(currentMax.z, vec.z));

		this.setMinMax(currentMin, currentMax);
	}

	/**
	 * Resets this box to the origin. The min and max vectors are set to zero
	 * before recalculating the center and dimensions.
	 */
	public void reset () {
		this.min.set(0, 0, 0);
		this.max.set(0, 0, 0);
		this.setMinMax(this.min, this.max);
	}

	/**
	 * Grows this box so it can fully contain the supplied one. The combined bounds
	 * are calculated from the min and max corners before recalculating the helper
	 * values.
	 *
	 * @param rBox
	 *            the box to merge with this one
	 */
	public void extendBounds (final RenderBatch rBox) {
		final Vector3 currentMin = this.min;
		final Vector3 currentMax = this.max;

		currentMin.set(min(currentMin.x, rBox.min.x), min(currentMin.y, rBox.min.y), min(currentMin.z, rBox.min.z));
		currentMax.set(max(currentMax.x, rBox.max.x), max(currentMax.y, rBox.max.y), max(currentMax.z, rBox.max.z));

		this.setMinMax(currentMin, currentMax);
	}

	/**
	 * Transforms the box by the supplied matrix. The box is cleared and then
	 * expanded by each transformed corner of the previous bounds.
	 *
	 * @param mat
	 *            the transform to apply
	 */
	public void transform (final Matrix4 mat) {
		// Old bounds are copied out before clear overwrites them.
		final float minX = this.min.x;
		final float minY = this.min.y;
		final float minZ = this.min.z;
		final float maxX = this.max.x;
		final float maxY = this.max.y;
		final float maxZ = this.max.z;

		// Clearing first makes the result depend only on the transformed corners, not the old
		// extent.
		this.clear();

		// All eight corners are needed because a rotation can move any corner to an extreme on any
		// axis.
		extend(scratch.set(minX, minY, minZ)
			.mul(mat));
		extend(scratch.set(minX, minY, maxZ)
			.mul(mat));
		extend(scratch.set(minX, maxY, minZ)
			.mul(mat));
		extend(scratch.set(minX, maxY, maxZ)
			.mul(mat));
		extend(scratch.set(maxX, minY, minZ)
			.mul(mat));
		extend(scratch.set(maxX, minY, maxZ)
			.mul(mat));
		extend(scratch.set(maxX, maxY, minZ)
			.mul(mat));
		extend(scratch.set(maxX, maxY, maxZ)
			.mul(mat));
	}

	/** extendPoint in QuadBatch's form. */
	public void extend (final float x, final float y, final float z) {
		extendPoint(x, y, z);
	}

	/**
	 * Expands the box to include the coordinates provided as primitives. The
	 * corners are updated first before recalculating the helper metrics.
	 *
	 * @param x
	 *            point x-coordinate
	 * @param y
	 *            point y-coordinate
	 * @param z
	 *            point z-coordinate
	 */
	public void extendPoint (final float x, final float y, final float z) {
		final Vector3 currentMin = this.min;
		final Vector3 currentMax = this.max;

		currentMin.set(min(currentMin.x, x), min(currentMin.y, y), min(currentMin.z, z));
		currentMax.set(max(currentMax.x, x), max(currentMax.y, y), max(currentMax.z, z));

		this.setMinMax(currentMin, currentMax);
	}

	/**
	 * When a and b are equal, or either is NaN, the comparison is false and a is returned.
	 */
	public static float min (final float a, final float b) {
		return a > b ? b : a;
	}

	public static float max (final float a, final float b) {
		return a > b ? a : b;
	}

}
