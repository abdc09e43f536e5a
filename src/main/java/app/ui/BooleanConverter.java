/*
 * Parses text into a boolean: "true" or "1" give true, "false" or "0" give false, with case
 * ignored only for the words, and any other text throws an AppException.
 */
package app.ui;

import java.lang.reflect.Field;

public final class BooleanConverter implements FieldResolver {
    public static final BooleanConverter INSTANCE = new BooleanConverter();

    @Override
    public final Object resolve(String input, Field field, String label1, String label2) {
        // A null input fails all four checks and ends in the AppException.
        if (!"true".equalsIgnoreCase(input) && !"1".equals(input)) {
            if (!"false".equalsIgnoreCase(input) && !"0".equals(input)) {
                throw new AppException(Strings.concat("Invalid boolean string: ", input).toString());
            }
            return false;
        } else {
            return true;
        }
    }
}
