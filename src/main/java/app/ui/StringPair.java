/*
 * Immutable pair of strings compared by value, with null inputs stored as empty strings.
 */
package app.ui;

public final class StringPair {
   public final String first;
   public final String second;

   public StringPair(String first, String second) {
      // Turning null into "" lets equals and hashCode call methods on both fields without null
      // checks, so new StringPair(null, "x") equals new StringPair("", "x").
      if (first == null) {
         first = "";
      }

      this.first = first;
      if (second == null) {
         second = "";
      }

      this.second = second;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof StringPair)) {
         return false;
      } else {
         StringPair other = (StringPair)obj;
         return this.first.equals(other.first) && this.second.equals(other.second);
      }
   }

   @Override
   public final int hashCode() {
      return this.first.hashCode() ^ this.second.hashCode();
   }
}
