/*
 * Matches a per-mille sign at most once per parse state and records where it matched.
 */
package app.ui;

public final class PermilleMatcher extends TokenMatcher {
   public static final PermilleMatcher INSTANCE = new PermilleMatcher();

   public PermilleMatcher(String symbol) {
      // Reuses the character class of INSTANCE, which the static initializer builds first.
      super(symbol, INSTANCE.charClass);
   }

   public PermilleMatcher() {
      super(com.ibm.icu.impl.StaticUnicodeSets.Key.PERMILLE_SIGN);
   }

   @Override
   public final boolean shouldSkip(CopyableState state) {
      return (state.flags & 4) != 0;
   }

   @Override
   public final void onMatch(TextWindow window, CopyableState state) {
      // Flag value 4 marks the sign as seen, which makes shouldSkip true afterwards.
      state.flags |= 4;
      state.count = window.start;
   }

   @Override
   public final String toString() {
      return "<PermilleMatcher>";
   }
}
