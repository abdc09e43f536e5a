package app.ui;

public final class TokenKind {
   public static final TokenKind SMALL;

   public final int index;
   public final byte code;
   public static final TokenKind MEDIUM;
   public static final TokenKind LARGE;
   public static final TokenKind SPECIAL;
   public static final TokenKind[] VALUES;
   public static final IntMap byValue;

   static {
      // Each field is assigned inside the array literal, so VALUES holds the same instances in
      // index order 0 to 3.
      // SPECIAL is the kind of InventorySyncPacket's quick slot items; the code doesn't give its
      // code, so it takes the next in the sequence.
      VALUES = new TokenKind[]{SMALL = new TokenKind(0, 1), MEDIUM = new TokenKind(1, 3), LARGE = new TokenKind(2, 5), SPECIAL = new TokenKind(3, 7)};
      byValue = new IntMap();

      // Codes 1, 3, 5 and 7 are keyed by their byte value; a duplicate code would replace the earlier
      // entry.
      for(TokenKind kind : (TokenKind[])VALUES.clone()) {
         byValue.put(kind.code, kind);
      }

   }

   public TokenKind(int index, int code) {
      this.index = index;
      this.code = (byte)code;
   }
}
