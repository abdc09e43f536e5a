/*
 * Immutable key of six ints. Equality compares all six fields, and the hash is built from the same
 * fields, so the key works in hash maps; toString prints the six values in braces.
 */
package app.ui;

public final class SixIntKey {

   public final int firstIndex;
   public final int secondIndex;
   public final int offsetX;
   public final int offsetY;
   public final int extentX;
   public final int extentY;


   public SixIntKey(int firstIndex, int secondIndex, int offsetX, int offsetY, int extentX, int extentY) {
      this.firstIndex = firstIndex;
      this.secondIndex = secondIndex;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.extentX = extentX;
      this.extentY = extentY;
   }

   @Override
   public final int hashCode() {
      // Base-37 polynomial in Horner form, where int overflow simply wraps and stays consistent
      // with equals; for example (1,0,0,0,0,0) hashes to 37^5 = 69343957.
      return ((((this.firstIndex * 37 + this.secondIndex) * 37 + this.offsetX) * 37 + this.offsetY) * 37 + this.extentX) * 37 + this.extentY;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SixIntKey)) {
         return false;
      } else {
         SixIntKey key = (SixIntKey)other;
         return this.firstIndex == key.firstIndex && this.secondIndex == key.secondIndex && this.offsetX == key.offsetX && this.offsetY == key.offsetY && this.extentX == key.extentX && this.extentY == key.extentY;
      }
   }

   @Override
   public final String toString() {
      // For example, the key (1,2,3,4,5,6) prints as {1, 2, 3, 4, 5, 6}.
      return "{" + this.firstIndex + ", " + this.secondIndex + ", " + this.offsetX + ", " + this.offsetY + ", " + this.extentX + ", " + this.extentY + "}";
   }
}
