package app.ui;

/**
 * Character key whose hash and equality use CharFolding.
 */
public final class CharKey2 {
   public final char value;

   public CharKey2(char value) {
      this.value = value;
   }

   public final char getValue() {
      return this.value;
   }

   public int hashCode() {
      // Hashes the folded form, so keys that fold alike share a bucket.
      return CharFolding.fold(this.value);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CharKey2)) {
         return false;
      } else {
         // Folds both keys and compares the folded forms, so equality agrees with hashCode
         // whichever key is compared first.
         int folded = CharFolding.fold(((CharKey2)other).value);
         return CharFolding.fold(this.value) == folded;
      }
   }
}
