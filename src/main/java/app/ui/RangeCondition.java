/*
 * Matches when data is present and its formNumber is at or below the threshold. The constructor
 * passes 4 and the threshold to the base class.
 */
package app.ui;

public final class RangeCondition extends FlagMatcherBase {
   public RangeCondition(byte threshold) {
      super((byte)4, threshold);
   }

   @Override
   public final boolean matches(PokemonData data, Definition definition) {
      return data != null && data.formNumber <= this.threshold;
   }
}
