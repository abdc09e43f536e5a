/*
 * Matches when enough child matchers succeed on the same data, and serializes as command kind 19
 * followed by its children. Children are tried in order. A child with a null cell ends the scan. A
 * null child array or null data never matches.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CompositeMatcher extends Command {
   public final Matcher2[] matchers;
   public final byte requiredCount;

   public CompositeMatcher(Matcher2[] matchers, byte requiredCount) {
      super((byte)19);
      this.matchers = matchers;
      this.requiredCount = requiredCount;
   }

   @Override
   public final boolean matches(PokemonData data, Definition definition) {
      Matcher2[] matchers;
      if ((matchers = this.matchers) != null && data != null) {
         // A match toggles its cell's bit and counts only if the bit was already set. Example:
         // requiredCount 1 with two matching children on cell 3. The first sets bit 8. The second
         // finds bit 8 set, drops remaining to 0 and returns true.
         int seenBits = 0;
         byte remaining = this.requiredCount;
         int index = 0;

         for(int length = matchers.length; index < length; ++index) {
            Matcher2 matcher;
            Cell2 cell;
            if ((cell = (matcher = matchers[index]).cell) == null) {
               break;
            }

            // Bits are keyed by cell.index, so two children on the same cell share one bit.
            int bit = 1 << cell.index;
            if (matcher.matches(data, null)) {
               // a bit matched while already set counts toward the required total
               if ((seenBits & bit) != 0) {
                  --remaining;
                  if (remaining == 0) {
                     return true;
                  }
               }

               seenBits ^= bit;
            }
         }
      }

      return false;
   }

   @Override
   public final int getPriority() {
      return this.requiredCount;
   }

   @Override
   public final void write(ByteBuffer buffer) {
      // Layout: kind, required count, child count as one byte, then each child's own encoding in
      // array order.
      buffer.put(this.kind);
      buffer.put(this.requiredCount);
      buffer.put((byte)this.matchers.length);
      Matcher2[] matchers;
      int length = (matchers = this.matchers).length;

      for(int index = 0; index < length; ++index) {
         Matcher2 matcher = matchers[index];
         matcher.write(buffer);
      }

   }
}
