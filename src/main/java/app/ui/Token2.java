package app.ui;

/**
 * Wraps a string with equality through StringUtils2.equalsIgnoreCase, while hashCode hashes the
 * value after StringUtils2.toLowerString, so equal tokens share a hash only if that conversion
 * maps case variants alike.
 */
public final class Token2 {
   public final String value;

   public Token2(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return StringUtils2.toLowerString(this.value).hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Token2)) {
         return false;
      } else {
         Token2 token = (Token2)other;
         return StringUtils2.equalsIgnoreCase(this.value, token.value);
      }
   }
}
