/*
 * Filter command with kind 15 that keeps entries whose timestamp lies strictly between two bounds.
 * It serializes itself as its kind followed by both bounds.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TimestampRangeCommand extends Command {
   public final int minValue;
   public final int maxValue;

   public TimestampRangeCommand(int minValue, int maxValue) {
      super((byte)15);
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   @Override
   public final void write(ByteBuffer buffer) {
      buffer.put(this.kind);
      buffer.putInt(this.minValue);
      buffer.putInt(this.maxValue);
   }

   @Override
   public final boolean matches(PokemonData pokemon, Definition definition) {
      // Both bounds are exclusive: with min 100 and max 200, a timestamp of 150 matches, but 100
      // and 200 do not. A null entry never matches.
      return pokemon != null && pokemon.timestamp > this.minValue && pokemon.timestamp < this.maxValue;
   }
}
