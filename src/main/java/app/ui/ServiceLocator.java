/*
 * Bundles a CompositionService and a WrapLineProcessor built over the same RangeTable host. Three
 * static getters each hand out the instance stored in their own holder class.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;

final public class ServiceLocator {
   public final CompositionService primaryService;
   public final WrapLineProcessor secondaryService;
   public static int counter;
   public final RangeTable host;

   static {
      new ConcurrentHashMap<>();
   }

   public ServiceLocator(RangeTable host) {
      this.host = host;
      this.primaryService = new CompositionService(host);
      this.secondaryService = new WrapLineProcessor(host);
   }

   public static ServiceLocator getMainInstance() {
      InstanceHolder holder = MainHolder.INSTANCE;
      RuntimeException error = holder.exception;
      // When the holder recorded no exception, its instance is returned. Otherwise the stored
      // RuntimeException is thrown on every call, and the other two getters follow the same rule.
      if (error == null) {
         return holder.instance;
      }
      throw error;
   }

   public static ServiceLocator getSecondaryInstance() {
      InstanceHolder holder = SecondaryHolder.INSTANCE;
      RuntimeException error = holder.exception;
      if (error == null) {
         return holder.instance;
      }
      throw error;
   }

   public static ServiceLocator getTertiaryInstance() {
      InstanceHolder holder = TertiaryHolder.INSTANCE;
      RuntimeException error = holder.exception;
      if (error == null) {
         return holder.instance;
      }
      throw error;
   }
}
