/*
 * Splits a precomposed Hangul syllable into its leading consonant, vowel and optional trailing
 * consonant jamo by arithmetic on its offset from U+AC00.
 */
package app.ui;

import com.ibm.icu.util.ICUUncheckedIOException;
import java.io.IOException;

public abstract class HangulDecomposer {

   // Writes the conjoining jamo of a precomposed Hangul syllable; returns how many chars were written.
   public static int decomposeSyllable(int codePoint, Appendable out) {
      try {
         // For U+AC01 the offset is 1, giving trailing 1, leading 0 and vowel 0, so U+1100, U+1161
         // and U+11A8 are written and 3 is returned.
         int composed = codePoint - '\uac00';
         int trailing = composed % 28;
         composed /= 28;
         int leading = composed / 21;
         int vowel = composed % 21;
         out.append((char)(4352 + leading));
         out.append((char)(4449 + vowel));
         if (trailing == 0) {
            return 2;
         } else {
            out.append((char)(4519 + trailing));
            return 3;
         }
      } catch (IOException iox) {
         throw new ICUUncheckedIOException(iox);
      }
   }
}
