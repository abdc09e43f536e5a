/*
 * Converts a property string to a byte, clamped by optional min and max bounds that are also
 * strings; an empty bound is skipped.
 */
package app.ui;

import java.lang.reflect.Field;

public final class ByteConverter implements FieldResolver {
   public static final ByteConverter INSTANCE = new ByteConverter();

   @Override
   public final Object resolve(String value, Field field, String min, String max) {
      try {
         // Byte.decode accepts decimal, 0x or # hex, and octal with a leading 0. Any parse or
         // range failure is wrapped in AppException.
         byte result = Byte.decode(value);
         if (!min.isEmpty()) {
            // Min is applied before max, so with min 10, max 5 and value 7 the result is first 10
            // and then 5.
            result = (byte)Math.max(Byte.decode(min).byteValue(), result);
         }

         if (!max.isEmpty()) {
            result = (byte)Math.min(Byte.decode(max).byteValue(), result);
         }

         return result;
      } catch (Exception e) {
         throw new AppException(e);
      }
   }
}
