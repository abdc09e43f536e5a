/*
 * Static helpers that pass CacheKey and a caller's set to TypeRegistry to register or unregister
 * it, and return TypeRegistry's name.
 */
package app.ui;

import java.util.HashSet;

public abstract class ClassSetRegistry {
   public static String getClassName() {
      return TypeRegistry.getName();
   }

   public static void registerTypes(HashSet types) {
      TypeRegistry.register(CacheKey.class, types);
   }

   public static void unregisterTypes(HashSet types) {
      TypeRegistry.unregister(CacheKey.class, types);
   }
}
