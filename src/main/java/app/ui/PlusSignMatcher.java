/*
 * Token matcher built on ICU's plus-sign character set. PLAIN and INVERTED are shared instances.
 * The text constructor reuses PLAIN's character class, so it relies on PLAIN already being
 * initialized.
 */
package app.ui;

public final class PlusSignMatcher extends TokenMatcher {
   public static final PlusSignMatcher PLAIN = new PlusSignMatcher(false);
   public static final PlusSignMatcher INVERTED = new PlusSignMatcher(true);
   public final boolean inverted;

   public PlusSignMatcher(String text, boolean inverted) {
      super(text, PLAIN.charClass);
      this.inverted = inverted;
   }

   public PlusSignMatcher(boolean inverted) {
      super(com.ibm.icu.impl.StaticUnicodeSets.Key.PLUS_SIGN);
      this.inverted = inverted;
   }

   @Override
   public final boolean shouldSkip(CopyableState cursor) {
      // A plain matcher skips when the cursor has extras; an inverted matcher never skips.
      return !this.inverted && cursor.hasExtras();
   }

   @Override
   public final void onMatch(TextWindow window, CopyableState cursor) {
      // A match moves the cursor's count to the end of the matched window.
      cursor.count = window.end;
   }

   @Override
   public final String toString() {
      return "<PlusSignMatcher>";
   }
}
