/*
 * Two fixed values, with codes 0 and 1, and a lookup from code to value.
 */
package app.ui;

public final class ByteCodeEnum {

   public static final ByteCodeEnum ZERO = new ByteCodeEnum((byte)0);
   public static final ByteCodeEnum[] VALUES = new ByteCodeEnum[]{ZERO, new ByteCodeEnum((byte)1)};
   public final byte code;

   public ByteCodeEnum(byte code) {
      this.code = code;
   }

   public static ByteCodeEnum fromCode(byte code) {
      ByteCodeEnum[] e = VALUES;

      for (ByteCodeEnum value : e) {
         if (value.code == code) {
            return value;
         }
      }

      // fromCode searches only VALUES, so any code other than 0 or 1 throws, with the code as the
      // message.
      throw new RuntimeException(code + "");
   }
}
