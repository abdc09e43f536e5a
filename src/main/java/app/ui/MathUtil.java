/*
 * Rounds a float up to an int; 2.3 gives 3 and -2.3 gives -2.
 */
package app.ui;

public abstract class MathUtil {

	public static int ceilToInt(float value) {
		return value - (int)value > 0.0f ? (int)value + 1 : (int)value;
	}
}
