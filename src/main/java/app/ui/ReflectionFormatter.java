/*
 * Renders an object's public fields as a Name(field='value',...) string, showing Date and Long
 * values as ISO-8601 times with a Z suffix. It also holds a process-wide INSTANCE with default
 * empty-list and NO_RESULT hooks; INSTANCE is a CustomFormatter when that class can be created
 * reflectively, otherwise a plain ReflectionFormatter.
 */
package app.ui;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReflectionFormatter {
   public static final GridPoint NO_RESULT = new GridPoint(2, 0);
   public static final ReflectionFormatter INSTANCE;

   public List emptyList(SourceDescriptor descriptor) {
      return Collections.emptyList();
   }

   public GridPoint defaultResult(String key, PaymentType type) {
      return NO_RESULT;
   }

   public static String formatIsoTime(long time) {
      // Long.MIN_VALUE and Long.MAX_VALUE give null, which toDebugString then skips.
      if (time != Long.MAX_VALUE && time != Long.MIN_VALUE) {
         int[] fields = com.ibm.icu.impl.Grego.timeToFields(time, null);
         // Entry 5 is the millisecond of the day, split by hand: 3,723,004 gives 1 h, 2 min, 3 s
         // and 4 ms, printed as 01:02:03.004.
         int millisOfDay = fields[5];
         int hours = millisOfDay / 3600000;
         int afterHours = millisOfDay % 3600000;
         int minutes = afterHours / 60000;
         int afterMinutes = afterHours % 60000;
         int seconds = afterMinutes / 1000;
         int millis = afterMinutes % 1000;
         Object[] values = new Object[7];
         values[0] = fields[0];
         // The month field is zero-based, hence the +1.
         values[1] = fields[1] + 1;
         values[2] = fields[2];
         values[3] = hours;
         values[4] = minutes;
         values[5] = seconds;
         values[6] = millis;
         // A null locale tells String.format to apply no localisation.
         return String.format(null, "%04d-%02d-%02dT%02d:%02d:%02d.%03dZ", values);
      }
      return null;
   }

   public static String toDebugString(Object target) {
      StringBuilder builder = new StringBuilder();

      try {
         // getFields lists only public fields, inherited ones included.
         Field[] fields = target.getClass().getFields();
         int count = fields.length;

         for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            Object value;
            if ((value = field.get(target)) != null) {
               String text;
               if (value instanceof Date) {
                  text = formatIsoTime(((Date)value).getTime());
               } else if (value instanceof Long) {
                  text = formatIsoTime((Long)value);
               } else {
                  text = String.valueOf(value);
               }

               if (text != null) {
                  if (builder.length() > 0) {
                     builder.append(",");
                  }

                  builder.append(field.getName()).append("='").append(text).append("'");
               }
            }
         }
      } catch (Throwable e) {
         ;
      }

      // The class name and brackets are added last, as in Point(x='1',y='2').
      builder.insert(0, target.getClass().getSimpleName() + "(");
      builder.append(")");
      return builder.toString();
   }

   static {
      ReflectionFormatter formatter;
      try {
         // Any Throwable here, such as a missing class or a failed cast, falls back to a plain
         // instance.
         formatter = (ReflectionFormatter)CustomFormatter.class.newInstance();
      } catch (Throwable e) {
         formatter = new ReflectionFormatter();
      }

      INSTANCE = formatter;
   }
}
