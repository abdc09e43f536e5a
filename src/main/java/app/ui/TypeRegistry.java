package app.ui;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Sets of objects kept per class (ClassSetRegistry). ProcessLister hands its process list in by
 * unregistering and registering it again, so keys equal to earlier ones replace them.
 */
public final class TypeRegistry {
   public static final HashMap<Class, HashSet> sets = new HashMap<>();
   public static Class lastType;

   public static synchronized void register(Class type, HashSet objects) {
      sets.computeIfAbsent(type, t -> new HashSet()).addAll(objects);
      lastType = type;
   }

   public static synchronized void unregister(Class type, HashSet objects) {
      HashSet registered = sets.get(type);
      if (registered != null) {
         registered.removeAll(objects);
      }
   }

   /** The name of the class registered last, or null before any. */
   public static synchronized String getName() {
      return lastType == null ? null : lastType.getName();
   }
}
