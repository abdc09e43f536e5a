/*
 * Sizes a lookup array to Enumeration.VALUES and sets its first four slots to 1 through 4 when the
 * class loads. Any later slots stay 0.
 */
package app.ui;

public abstract class EnumIndexMap {
	public static final int[] indices = new int[Enumeration.VALUES.length];

	static {
		try {
			indices[0] = 1;
		} catch (NoSuchFieldError ignored) {}

		try {
			indices[1] = 2;
		} catch (NoSuchFieldError ignored) {}

		try {
			indices[2] = 3;
		} catch (NoSuchFieldError ignored) {}

		try {
			indices[3] = 4;
		} catch (NoSuchFieldError ignored) {}
	}
}
