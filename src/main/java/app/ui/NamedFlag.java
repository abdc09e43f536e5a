/*
 * Immutable label and visibility pair; toString gives the label, a comma, then true or false.
 */
package app.ui;

public final class NamedFlag {
   public final boolean visible;
   public final String label;

   public NamedFlag(String label, boolean visible) {
      this.label = label;
      this.visible = visible;
   }

   @Override
   public final String toString() {
      return this.label + "," + this.visible;
   }
}
