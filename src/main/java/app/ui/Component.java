/*
 * Holds a renderable, a color target, a dirty flag and an optional map of nodes to matrices, kept
 * alongside a matrix array. copyFrom makes this component mirror another one: it builds a new
 * renderable from the source's, shares the color target, and copies the map's entries into its own
 * arrays.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class Component {
	
	public Renderable transform;

	public ColorTarget pose;

	public boolean dirty = true;

	public ArrayMap bufferList;

	public Matrix4[] matrices;

	public Component() {
	}

	public Component(Renderable inner, ColorTarget textureCoord) {
		this.transform = inner;
		this.pose = textureCoord;
	}
	
	public Component copyFrom(Component source) {
		transform = new Renderable(source.transform);
		pose = source.pose;
		dirty = source.dirty;

		// A missing source map drops both the map and the matrix array, so the two stay in step.
		if (source.bufferList == null) {
			bufferList = null;
			matrices = null;
		}
		else {
			if (bufferList == null) 
				bufferList = new ArrayMap(true, source.bufferList.size, (n) -> new SceneNode[n], (n) -> new Matrix4[n]);
			else
				bufferList.clear();
			// Append all entries of the source, growing the arrays when needed
			ArrayMap target = bufferList;
			ArrayMap from = source.bufferList;
			int count = from.size;
			int sizeNeeded = target.size + count;
			// The test is >=, so reaching capacity exactly also grows the arrays: after the clear,
			// copying 10 entries into 10 slots needs 10, and the arrays grow to max(8, 17) = 17.
			if (sizeNeeded >= target.keys.length)
				target.resize(Math.max(8, (int) (sizeNeeded * 1.75F)));
			System.arraycopy(from.keys, 0, target.keys, target.size, count);
			System.arraycopy(from.values, 0, target.values, target.size, count);
			target.size += count;
			// The matrix array is replaced only when its length differs from the map size; Matrix4
			// objects already in place are kept, and only null slots get new ones.
			if (matrices == null || matrices.length != bufferList.size) matrices = new Matrix4[bufferList.size];
			for (int i = 0; i < matrices.length; i++)
				if (matrices[i] == null)
					matrices[i] = new Matrix4();
		}

		return this;
	}

}
