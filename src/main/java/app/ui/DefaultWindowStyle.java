/*
 * A slot collection built from the configured default items.
 */
package app.ui;

public final class DefaultWindowStyle extends SlotCollection {

   public DefaultWindowStyle() {
      super(Config.DEFAULT_ITEMS);
   }
}
