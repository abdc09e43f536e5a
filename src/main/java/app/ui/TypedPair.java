/*
 * Immutable pair that holds a Marker and an Integer as plain Objects.
 */
package app.ui;

public final class TypedPair {
   public final Object first;
   public final Object second;

   public TypedPair(Marker first, Integer second) {
      this.first = first;
      this.second = second;
   }
}
