/*
 * Resolves a String key through UnitLookup and returns LayerRegistry's copy for it, with 0 as the
 * first argument; a non-String key throws ClassCastException, and the second parameter is ignored.
 */
package app.ui;

public final class ProfileLoader extends Transformer {
   @Override
   public final Object compute(Object key, Object unused) {
      return (CloneableLayer) LayerRegistry.INSTANCE.copyWith(0, UnitLookup.lookup((String) key));
   }
}
