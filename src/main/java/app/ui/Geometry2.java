/*
 * Divides amount by n times the cosine of what, taken in radians.
 */
package app.ui;

public abstract class Geometry2 {

	public static double divideByCosine(double what, double n, double amount) {
		return amount / (Math.cos(what) * n);
	}

}
