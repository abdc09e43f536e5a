package app.ui;

public final class PermilleMatcher extends TokenMatcher {
   public static final PermilleMatcher INSTANCE = new PermilleMatcher();

   public PermilleMatcher(String symbol) {
      // Reuses the symbol set of the shared instance, so INSTANCE must exist before this
      // constructor runs.
      super(symbol, INSTANCE.symbolSet);
   }

   public PermilleMatcher() {
      super(SymbolKey.PERMILLE_SIGN);
   }

   /**
    * Bit 4 in the state flags records that a permille sign was already taken, so a second one is
    * skipped.
    */
   @Override
   public final boolean shouldSkip(MatchState state) {
      return (state.flags & 4) != 0;
   }

   @Override
   public final void onMatch(TextWindow window, MatchState state) {
      state.flags |= 4;
      state.start = window.start;
   }

   @Override
   public final String toString() {
      return "<PermilleMatcher>";
   }
}
