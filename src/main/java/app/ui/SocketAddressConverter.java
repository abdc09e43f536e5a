/*
 * Turns a "host:port" property string into an InetSocketAddress; blank text gives null, and field,
 * min and max are not used.
 */
package app.ui;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SocketAddressConverter implements FieldResolver {
   public static final SocketAddressConverter INSTANCE = new SocketAddressConverter();

   @Override
   public final Object resolve(String value, Field field, String min, String max) {
      InetSocketAddress address;
      if (value.trim().isEmpty()) {
         address = null;
      } else {
         String[] parts;
         // Exactly one colon is required, so an IPv6 literal such as ::1 is rejected here.
         if ((parts = value.split(":")).length != 2) {
            throw new AppException("Can't transform property, must be in format \"address:port\"");
         }

         try {
            // A host of * gives a wildcard address with only a port. Other hosts go through
            // InetAddress.getByName, which can do a DNS lookup.
            if ("*".equals(parts[0])) {
               address = new InetSocketAddress(Integer.parseInt(parts[1]));
            } else {
               InetAddress host = InetAddress.getByName(parts[0]);
               int port = Integer.parseInt(parts[1]);
               address = new InetSocketAddress(host, port);
            }
         } catch (Exception e) {
            // An unresolvable host, a non-numeric port or an out-of-range port all come out as
            // AppException.
            throw new AppException(e);
         }
      }

      return address;
   }
}
