/*
 * Maps text to one of two fixed strings by whether the whole text matches the pattern, with a
 * second pair of strings for the alternate direction.
 */
package app.ui;

import java.util.regex.Pattern;

public final class PatternMapper implements TextMapper {
   public final Pattern pattern;
   public final String matchedValue;
   public final String unmatchedValue;
   public final String matchedAltValue;
   public final String unmatchedAltValue;

   public PatternMapper(Pattern pattern, String matched, String unmatched, String matchedAlt, String unmatchedAlt) {
      this.pattern = pattern;
      this.matchedValue = matched;
      this.unmatchedValue = unmatched;
      this.matchedAltValue = matchedAlt;
      this.unmatchedAltValue = unmatchedAlt;
   }

   @Override
   public final String translate(String text) {
      // matches() needs the full text to match, so a pattern found only inside the text gives
      // unmatchedValue.
      if (this.pattern.matcher(text).matches()) {
         return this.matchedValue;
      } else {
         return this.unmatchedValue;
      }
   }

   @Override
   public final String untranslate(String text) {
      // untranslate gives the same result as translateAlt.
      return translateAlt(text);
   }

   @Override
   public final String translateAlt(String text) {
      if (this.pattern.matcher(text).matches()) {
         return this.matchedAltValue;
      } else {
         return this.unmatchedAltValue;
      }
   }
}
