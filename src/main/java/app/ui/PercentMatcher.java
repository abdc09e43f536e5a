/*
 * Token matcher for the percent sign set that fires once per state. A match sets the bit with
 * value 2 in the state's flags, which makes shouldSkip return true, and records the window start
 * in count.
 */
package app.ui;

public final class PercentMatcher extends TokenMatcher {
   public static final PercentMatcher INSTANCE;

   static {
      INSTANCE = new PercentMatcher();
   }

   public PercentMatcher(String name) {
      // Copies the character class of INSTANCE, so this needs the static initializer to have run
      // first.
      super(name, INSTANCE.charClass);
   }

   public PercentMatcher() {
      super(com.ibm.icu.impl.StaticUnicodeSets.Key.PERCENT_SIGN);
   }

   @Override
   public final boolean shouldSkip(CopyableState state) {
      return (state.flags & 2) != 0;
   }

   @Override
   public final void onMatch(TextWindow window, CopyableState state) {
      // flag 2 marks that a percent sign has been seen
      state.flags |= 2;
      state.count = window.start;
   }

   @Override
   public final String toString() {
      return "<PercentMatcher>";
   }
}
