/*
 * Format field attribute with two constants, literal and element. Deserialized copies are swapped
 * for the matching constant, so identity comparisons keep working.
 */
package app.ui;

import java.io.InvalidObjectException;
import java.text.Format;

public final class PartKind extends Format.Field {
   private static final long serialVersionUID = -8071145668708265437L;
   public static final PartKind LITERAL = new PartKind("literal");
   public static final PartKind ELEMENT = new PartKind("element");

   public PartKind(String name) {
      super(name);
   }

   @Override
   @Deprecated
   public Object readResolve() throws InvalidObjectException {
      // Matching is by name only. Any other name, including one built through the public
      // constructor, fails deserialization.
      if (this.getName().equals(LITERAL.getName())) {
         return LITERAL;
      } else if (this.getName().equals(ELEMENT.getName())) {
         return ELEMENT;
      } else {
         throw new InvalidObjectException("An invalid object.");
      }
   }
}
