/*
 * Matches the ICU infinity sign set once per state: onMatch marks the state and records the window
 * start, after which shouldSkip rejects it.
 */
package app.ui;

public final class InfinityMatcher extends TokenMatcher {
   public static final InfinityMatcher INSTANCE = new InfinityMatcher();

   /**
    * Reuses the char class of the shared INSTANCE with a custom pattern.
    */
   public InfinityMatcher(String pattern) {
      super(pattern, INSTANCE.charClass);
   }

   public InfinityMatcher() {
      super(com.ibm.icu.impl.StaticUnicodeSets.Key.INFINITY_SIGN);
   }

   // flag 128 marks a state in which the infinity sign was already matched
   @Override
   public final boolean shouldSkip(CopyableState token) {
      return (token.flags & 128) != 0;
   }

   @Override
   public final void onMatch(TextWindow window, CopyableState state) {
      state.flags |= 128;
      // count keeps the window start where the sign matched.
      state.count = window.start;
   }

   public final String toString() {
      return "<InfinityMatcher>";
   }
}
