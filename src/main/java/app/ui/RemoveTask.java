/*
 * Runnable that removes a cached widget from the global effect state's widget map by its cache
 * key, then detaches it from its parent.
 */
package app.ui;

public final class RemoveTask implements Runnable {
   public final CachedWidget target;

   public RemoveTask(CachedWidget target) {
      this.target = target;
   }

   @Override
   public final void run() {
      EffectState registry;
      // Each step is skipped on its own: a null effect state skips the map removal, and a null
      // parent skips the detach.
      if ((registry = GameGlobals.effectState) != null) {
         CacheKey2 key = this.target.cacheKey;
         registry.widgets.remove(key);
      }

      CachedWidget widget;
      Widget3 parent;
      if ((parent = (widget = this.target).parent) != null) {
         parent.removeChild(widget);
      }

   }
}
