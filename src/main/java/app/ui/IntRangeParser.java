/*
 * Parses integer text with Integer.decode, so 0x, # and leading-zero octal forms are accepted. The
 * result is clamped to optional min and max strings, where an empty string means no bound, and any
 * failure is wrapped in AppException.
 */
package app.ui;

import java.lang.reflect.Field;

public final class IntRangeParser implements FieldResolver {
   public static final IntRangeParser INSTANCE = new IntRangeParser();

   @Override
   public final Object resolve(String text, Field field, String min, String max) {
      try {
         int value = Integer.decode(text);
         if (!min.isEmpty()) {
            value = Math.max(Integer.decode(min), value);
         }

         if (!max.isEmpty()) {
            // Max is applied last, so it wins when min exceeds max: text 7, min 10, max 5 gives 5;
            // text 150, max 100 gives 100.
            value = Math.min(Integer.decode(max), value);
         }

         return Integer.valueOf(value);
      } catch (Exception e) {
         throw new AppException(e);
      }
   }
}
