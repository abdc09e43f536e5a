package app.ui;

/**
 * Filter with code 14 on entry flags: mode 2 needs flag D, mode 0 flag H, any other mode no flag
 * H; null never matches.
 */
public final class MatchingFilter extends FlagMatcherBase {
   public MatchingFilter(byte mode) {
      super((byte)14, mode);
   }

   @Override
   public final boolean matches(PokemonData entry, Definition definition) {
      if (entry == null) {
         return false;
      } else {
         return this.mode == 2 ? entry.isFlagD() : (this.mode == 0 ? entry.isFlagH() : !entry.isFlagH());
      }
   }
}
