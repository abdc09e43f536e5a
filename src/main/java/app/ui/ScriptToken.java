/*
 * Token with a type, start position, length and short value; types 6 and 7 treat the value as an
 * index into TokenKinds tables, other types as a plain number.
 */
package app.ui;

public final class ScriptToken {
   public final int type;
   public final int position;
   public final char length;
   public short value;
   public int extra;

   public ScriptToken(int type, int position, int length, int value) {
      this.type = type;
      this.position = position;
      // Both narrowings truncate: length keeps its low 16 bits unsigned, and value becomes a
      // signed short.
      this.length = (char)length;
      this.value = (short)value;
   }

   public int getType() {
      return this.type;
   }

   public int getPosition() {
      return this.position;
   }

   /**
    * Exclusive end: position 10 with length 3 ends at 13.
    */
   public int getEnd() {
      return this.position + this.length;
   }

   public int getValue() {
      return this.value;
   }

   public int getCount() {
      int tokenType = this.type;
      // Types 6 and 7 look up their count by value; all other types count as 1.
      return tokenType != 6 && tokenType != 7 ? 1 : TokenKinds.counts[this.value];
   }

   @Override
   public String toString() {
      int tokenType = this.type;
      String valueText;
      if (tokenType != 6 && tokenType != 7) {
         valueText = Integer.toString(this.value);
      } else {
         valueText = TokenKinds.format(this.getCount());
      }

      return TokenKinds.nameOf(this.type) + "(" + valueText + ")@" + this.position;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ScriptToken.class == other.getClass()) {
         ScriptToken that = (ScriptToken)other;
         // extra is compared here but left out of hashCode, so equal tokens still hash alike.
         return IndexTable.checkEquals(this.type, that.type)
            && this.position == that.position
            && this.length == that.length
            && this.value == that.value
            && this.extra == that.extra;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return ((IndexTable.decrementChecked(this.type) * 37 + this.position) * 37 + this.length) * 37 + this.value;
   }
}
