/*
 * Parses text as a short via Short.decode (decimal, 0x hex or leading-zero octal) and clamps it to
 * optional min/max bounds; an empty bound is skipped.
 */
package app.ui;

import java.lang.reflect.Field;

public final class FieldParser implements FieldResolver {
   public static final FieldParser INSTANCE = new FieldParser();

   @Override
   public Object resolve(String text, Field field, String min, String max) {
      try {
         short value = Short.decode(text);
         if (!min.isEmpty()) {
            value = (short)Math.max(Short.decode(min), value);
         }

         if (!max.isEmpty()) {
            value = (short)Math.min(Short.decode(max), value);
         }

         return Short.valueOf(value);
      } catch (Exception e) {
         // Bad or out-of-range numbers in the text or bounds surface as AppException.
         throw new AppException(e);
      }
   }
}
