/*
 * Matches a currency at the cursor of a text window and records it in a parse state. matches first
 * tries the leading spacing pattern, then the exact prefix and suffix symbols. After those it
 * tries either the two pattern nodes or the per-plural symbols, whichever the constructor filled.
 * On success it stores the currency text in state.tag and the new cursor start in state.count,
 * then tries the trailing spacing pattern. On failure the cursor returns to where it started.
 */
package app.ui;

import com.ibm.icu.impl.StandardPlural;
import java.util.Iterator;

public final class CombinedCurrencyMatcher implements CurrencyMatcher {
   public final PatternNode prefixPattern;
   public final PatternNode suffixPattern;
   public final String[] symbols;
   public final String currencyName;
   public final String prefixSymbol;
   public final String suffixSymbol;
   public final String trailingPattern;
   public final String leadingPattern;

   public CombinedCurrencyMatcher(Reader reader, Names entry, int flags) {
      this.currencyName = reader.readName();
      this.prefixSymbol = reader.readPrefix(entry.getULocale());
      this.suffixSymbol = reader.readSuffix();
      this.trailingPattern = entry.getPatternForCurrencySpacing(2, false);
      this.leadingPattern = entry.getPatternForCurrencySpacing(2, true);
      // Bit 8192 of flags chooses the mode: clear builds the prefix and suffix pattern nodes, set
      // reads one symbol per plural form; the unused side stays null.
      if ((flags & 8192) == 0) {
         this.prefixPattern = Reader.buildNode(1, entry.getULocale());
         this.suffixPattern = Reader.buildNode(0, entry.getULocale());
         this.symbols = null;
      } else {
         this.prefixPattern = null;
         this.suffixPattern = null;
         this.symbols = new String[StandardPlural.COUNT];

         for(int i = 0; i < StandardPlural.COUNT; ++i) {
            String key = StandardPlural.VALUES.get(i).getKeyword();
            this.symbols[i] = reader.readSymbol(entry.getLocale(), key);
         }
      }

   }

   @Override
   public final boolean matches(TextWindow cursor, CopyableState state) {
      // A state that already holds a currency is left alone and reports no match.
      if (state.tag != null) {
         return false;
      }
      int start = cursor.start;
      boolean isSymbolOnly;
      int matchLength;
      scan: {
         // The cursor moves past the leading pattern only when the pattern matches in full; a
         // shorter common prefix leaves the cursor where it was.
         if (state.hasExtras() && !this.leadingPattern.isEmpty()) {
            matchLength = cursor.commonPrefixLength(this.leadingPattern, cursor.ignoreCase);
            if (matchLength == this.leadingPattern.length()) {
               cursor.advance(matchLength);
            }

            if (matchLength == cursor.end - cursor.start) {
               isSymbolOnly = true;
               break scan;
            }
         }

         if (!this.prefixSymbol.isEmpty()) {
            // The prefix symbol is compared case-sensitively, while the other candidates follow
            // cursor.ignoreCase.
            matchLength = cursor.commonPrefixLength(this.prefixSymbol, false);
         } else {
            // -1 keeps an empty symbol from counting as a full match of length 0, and from
            // equalling the remaining length, which is never negative.
            matchLength = -1;
         }

         // isSymbolOnly becomes true when the compared length equals what remains of the window,
         // and later tries OR into it.
         isSymbolOnly = matchLength == cursor.end - cursor.start;
         if (matchLength == this.prefixSymbol.length()) {
            state.tag = this.currencyName;
            cursor.advance(matchLength);
            state.count = cursor.start;
            break scan;
         }

         if (!this.suffixSymbol.isEmpty()) {
            matchLength = cursor.commonPrefixLength(this.suffixSymbol, cursor.ignoreCase);
         } else {
            matchLength = -1;
         }

         isSymbolOnly |= matchLength == cursor.end - cursor.start;
         if (matchLength == this.suffixSymbol.length()) {
            state.tag = this.currencyName;
            cursor.advance(matchLength);
            state.count = cursor.start;
            break scan;
         }

         if (this.prefixPattern != null) {
            // Try the prefix patterns first, then the suffix patterns.
            MatchResult result = new MatchResult();
            Collector collector = new Collector();
            Acceptor acceptor = new Acceptor(0, cursor, this.prefixPattern.context);
            this.prefixPattern.match(this.prefixPattern.start, acceptor, collector, result);
            // The match length comes from the collector and is copied into result so the cursor
            // can be advanced by it below.
            result.length = collector.length;
            Iterator<NamedText> matches = collector.iterator;
            isSymbolOnly |= result.found;
            // Suffix patterns are tried only when the prefix patterns gave no match iterator.
            if (matches == null) {
               collector = new Collector();
               acceptor = new Acceptor(0, cursor, this.suffixPattern.context);
               this.suffixPattern.match(this.suffixPattern.start, acceptor, collector, result);
               result.length = collector.length;
               matches = collector.iterator;
               isSymbolOnly |= result.found;
            }

            if (matches != null) {
               // Here the tag is the matched entry's text, not currencyName.
               state.tag = matches.next().text;
               cursor.advance(result.length);
               state.count = cursor.start;
            }
         } else {
            // The longest plural symbol that matches in full wins: with symbols ab and abc and
            // input abcd, fallbackLength ends at 3. A partial match of at least one character
            // still sets isSymbolOnly.
            int fallbackLength = 0;
            for(int i = 0; i < StandardPlural.COUNT; ++i) {
               String symbol = this.symbols[i];
               if (!symbol.isEmpty()) {
                  matchLength = cursor.commonPrefixLength(symbol, cursor.ignoreCase);
                  if (matchLength == symbol.length() && symbol.length() > fallbackLength) {
                     fallbackLength = symbol.length();
                  }

                  isSymbolOnly |= matchLength > 0;
               }
            }

            if (fallbackLength > 0) {
               state.tag = this.currencyName;
               cursor.advance(fallbackLength);
               state.count = cursor.start;
            }
         }
      }

      if (state.tag == null) {
         // Restores the start, since the leading pattern may already have moved the cursor.
         cursor.setStart(start);
         return isSymbolOnly;
      }

      // The trailing pattern is tried only after a currency was found, and only when the state has
      // no extras, the opposite of the leading pattern's condition.
      if (!state.hasExtras() && !this.trailingPattern.isEmpty()) {
         matchLength = cursor.commonPrefixLength(this.trailingPattern, cursor.ignoreCase);
         if (matchLength == this.trailingPattern.length()) {
            cursor.advance(matchLength);
         }

         isSymbolOnly |= matchLength == cursor.end - cursor.start;
      }

      return isSymbolOnly;
   }

   @Override
   public final boolean acceptsAll(TextWindow cursor) {
      return true;
   }

   @Override
   public final void reset(CopyableState state) {
   }

   // CurrencyMatcher's steps, under this matcher's names.
   @Override
   public final boolean canUse(TextWindow cursor) {
      return acceptsAll(cursor);
   }

   @Override
   public final boolean canApplyTo(TextWindow cursor, CopyableState state) {
      return matches(cursor, state);
   }

   @Override
   public final void onSelected(CopyableState state) {
      reset(state);
   }

   @Override
   public final String toString() {
      return "<CombinedCurrencyMatcher " + this.currencyName + ">";
   }
}
