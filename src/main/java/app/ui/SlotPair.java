/*
 * Mutable holder for two Part references; the no-argument constructor leaves both null.
 */
package app.ui;

public final class SlotPair {
   public Part first;
   public Part second;

   public SlotPair() {
   }

   public SlotPair(Part first, Part second) {
      this.first = first;
      this.second = second;
   }

   public SlotPair(SlotPair other) {
      this.first = other.first;
      this.second = other.second;
   }
}
