/*
 * Slot collection whose capacity comes from Config.PARTY_SLOTS at construction.
 */
package app.ui;

public final class Party extends SlotCollection {
   public Party() {
      super(Config.PARTY_SLOTS);
   }
}
