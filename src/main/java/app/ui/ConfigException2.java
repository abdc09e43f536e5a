/*
 * An exception subtype of CacheIOException, constructible with or without a message.
 */
package app.ui;

public final class ConfigException2 extends CacheIOException {
   private static final long serialVersionUID = 3L;

   public ConfigException2() {
   }

   public ConfigException2(String message) {
      super(message);
   }
}
