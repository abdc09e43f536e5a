/*
 * Parses s as a float and clamps it to the optional bounds, where an empty bound string means no
 * limit. For example, "5" with bounds "0" and "1" gives 1.0. Any parse failure is rethrown as
 * AppException.
 */
package app.ui;

import java.lang.reflect.Field;

public final class FloatConverter implements FieldResolver {
	public static final FloatConverter INSTANCE = new FloatConverter();

	public final Object resolve(String s, Field field, String lowerBound, String upperBound) {
		try {
			float value = Float.parseFloat(s);
			if (!lowerBound.isEmpty()) {
				value = Math.max(Float.parseFloat(lowerBound), value);
			}
			if (!upperBound.isEmpty()) {
				value = Math.min(Float.parseFloat(upperBound), value);
			}
			return value;
		} catch (Exception ve) {
			throw new AppException(ve);
		}
	}
}
