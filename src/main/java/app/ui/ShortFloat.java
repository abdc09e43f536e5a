package app.ui;

import java.nio.ByteBuffer;

public final class ShortFloat {
   public final float value;

   public ShortFloat(ByteBuffer buffer) {
      // Fixed-point value: the fraction comes first, then the negated integer part.
      short raw = buffer.getShort();
      // The low short is treated as unsigned, so fraction is in [0, 1).
      float fraction = (raw & '\uffff') / 65536.0F;
      raw = buffer.getShort();
      this.value = (float)(-raw) - fraction;
   }
}
