/*
 * Keeps a set of code points that only grows. accepts tests membership, advance moves the iterator
 * forward over members toward startPos, and addCodePoint widens the set. Each widening builds a
 * new set and swaps it into the volatile field, so a scan that already holds the old reference
 * does not see it change.
 */
package app.ui;

import java.text.CharacterIterator;

public final class BreakRuleMatcher implements CodePointScanner {
   public volatile UnicodeSetBuilder table;

   public BreakRuleMatcher() {
      this.table = new UnicodeSetBuilder();
   }

   @Override
   public final boolean accepts(int c) {
      return this.table.contains(c);
   }

   @Override
   public final int advance(CharacterIterator text, int startPos, IntStack2 rules, boolean reverse) {
      // Reads the field once so the whole scan uses one set even if addCodePoint swaps it
      // meanwhile.
      UnicodeSetBuilder table = this.table;
      int c = CodePoints2.currentCodePoint(text);

      while(text.getIndex() < startPos && table.contains(c)) {
         CodePoints2.nextCodePoint(text);
         c = CodePoints2.currentCodePoint(text);
      }

      // Returns 0 whatever it skipped; the iterator's index shows how far it moved.
      return 0;
   }

   public final void addCodePoint(int c) {
      UnicodeSetBuilder oldTable;
      if (!(oldTable = this.table).contains(c)) {
         // widen the table to every code point sharing c's property value
         int value = com.ibm.icu.lang.UCharacter.getIntPropertyValue(c, 4106);
         UnicodeSetBuilder newTable = new UnicodeSetBuilder();
         newTable.applyProperty(4106, value);
         newTable.addAll(oldTable);
         this.table = newTable;
      }

   }
}
