/*
 * Turns a config string into an InetAddress. Blank or whitespace-only values give null, and any
 * lookup failure is rethrown wrapped in AppException. The field, key and section arguments are
 * unused.
 */
package app.ui;

import java.lang.reflect.Field;
import java.net.InetAddress;

public final class InetAddressConverter implements FieldResolver {
   public static final InetAddressConverter INSTANCE = new InetAddressConverter();

   @Override
   public final Object resolve(String value, Field field, String key, String section) {
      if (value.trim().isEmpty()) {
         return null;
      } else {
         try {
            return InetAddress.getByName(value);
         } catch (Exception e) {
            throw new AppException(e);
         }
      }
   }
}
