/*
 * Keeps one handler per action owner, wrapping each action from the constructor or from register
 * in a LocaleNameComparator stored under that owner.
 */
package app.ui;

import java.util.HashMap;

public final class ActionRegistry {

   public final TileKind3 registry;
   public final HashMap handlersByKey;

   public ActionRegistry(TileKind3 registry, ItemEntry2 ... actions) {
      super();
      // Created before the loop below, since register writes into it.
      this.handlersByKey = new HashMap();
      this.registry = registry;

      for (ItemEntry2 action : actions) {
         this.register(action);
      }
   }

   public final void register(ItemEntry2 action) {
      LocaleNameComparator handler = new LocaleNameComparator(action);
      synchronized (this.handlersByKey) {
         // A later action with the same owner replaces the earlier handler.
         this.handlersByKey.put(action.owner, handler);
      }
   }
}
