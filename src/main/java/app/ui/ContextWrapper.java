/*
 * Hands the map to ContextBase and also keeps it in the public map field.
 */
package app.ui;

public final class ContextWrapper extends ContextBase {
   public final LongValueMap map;

   public ContextWrapper(LongValueMap map) {
      super(map);
      this.map = map;
   }
}
