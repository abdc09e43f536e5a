/*
 * Parses a string into a double for a reflected field and clamps it to optional lower and upper
 * bounds, wrapping any parse failure in AppException.
 */
package app.ui;

import java.lang.reflect.Field;

public final class DoubleFieldParser implements FieldResolver
{
    public static final DoubleFieldParser INSTANCE = new DoubleFieldParser();
    
    @Override
    public Object resolve(final String s, final Field field, final String s2, final String s3) {
        try {
            double d = Double.parseDouble(s);
            // An empty bound string means no limit; for example "7" with bounds "0" and "5" gives
            // max(0, 7) = 7, then min(5, 7) = 5.0.
            if (!s2.isEmpty()) {
                d = Math.max(Double.parseDouble(s2), d);
            }
            if (!s3.isEmpty()) {
                d = Math.min(Double.parseDouble(s3), d);
            }
            return d;
        }
        catch (Exception cause) {
            throw new AppException(cause);
        }
    }
    
}
