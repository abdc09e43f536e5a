package app.ui;

/**
 * Wraps the byte array in a ByteArrayView and passes every other argument unchanged to
 * BaseTextLayout.
 */
public final class ByteBackedTextLayout extends BaseTextLayout {
   public ByteBackedTextLayout(char[] chars, byte[] bytes, int offset, int length, int limit) {
      super(chars, new ByteArrayView(bytes), offset, length, limit);
   }

   /** Value width code 3 (8-bit values), as TrieBase.fromBuffer reads it. */
   @Override
   public final int getValueWidth() {
      return 3;
   }
}
