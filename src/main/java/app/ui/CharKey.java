/*
 * Immutable pairing of a char with an int code; validity is computed once, by CharUtil.isValid.
 */
package app.ui;

public final class CharKey {
   public final boolean valid;
   public final char symbol;
   public final int code;

   public CharKey(char symbol, int code) {
      this.symbol = symbol;
      this.code = code;
      this.valid = CharUtil.isValid(symbol, code);
   }
}
