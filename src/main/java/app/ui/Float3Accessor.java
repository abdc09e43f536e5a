/*
 * Reads and writes Vector3 components by property id. Ids 1, 2 and 3 select x, y and z alone, and
 * 4 selects all three in x, y, z order. fillVertices returns how many floats it wrote. Any other
 * id fails the assert when assertions are on; otherwise nothing is written and fillVertices
 * returns 0.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class Float3Accessor implements VertexAccessor {

	@Override
	public final void applyVertices(Object target, int property, float[] values) {
		Vector3 v3 = (Vector3) target;
		switch (property) {
			case 1:
				v3.x = values[0];
				break;
			case 2:
				v3.y = values[0];
				break;
			case 3:
				v3.z = values[0];
				break;
			case 4:
				v3.x = values[0];
				v3.y = values[1];
				v3.z = values[2];
				break;
			default:
				assert false;
		}
	}

	@Override
	public final int fillVertices(Object target, int property, float[] out) {
		Vector3 v3 = (Vector3) target;
		switch (property) {
			case 1:
				out[0] = v3.x;
				return 1;
			case 2:
				out[0] = v3.y;
				return 1;
			case 3:
				out[0] = v3.z;
				return 1;
			case 4:
				out[0] = v3.x;
				out[1] = v3.y;
				out[2] = v3.z;
				return 3;
			default:
				assert false;
				return 0;
		}
	}
}
