/*
 * Top two rows of a 2D affine matrix, starting as the identity; copyFrom and the copy constructor
 * copy all six entries.
 */
package app.ui;

import java.io.Serializable;

public final class Matrix2x3 implements Serializable {
	private static final long serialVersionUID = 1524569123485049187L;

	public float m00 = 1, m01 = 0, m02 = 0;
	public float m10 = 0, m11 = 1, m12 = 0;

	@Override
	public final String toString() {
		// The third row is fixed text, not stored; it prints "1.0" in the last column.
		return new StringBuilder()
			.append('[').append(this.m00).append('|').append(this.m01).append('|').append(this.m02).append("]\n[")
			.append(this.m10).append('|').append(this.m11).append('|').append(this.m12).append("]\n[0.0|0.0|1.0]")
			.toString();
	}

	public final void copyFrom(Matrix2x3 m) {
		this.m00 = m.m00;
		this.m01 = m.m01;
		this.m02 = m.m02;
		this.m10 = m.m10;
		this.m11 = m.m11;
		this.m12 = m.m12;
	}

	/**
	 * Keeps the identity values set by the field initializers.
	 */
	public Matrix2x3() {}

	public Matrix2x3(Matrix2x3 m) {
		copyFrom(m);
	}

}
