/*
 * Holds five colours and an offset vector for a slot. They come either directly from the caller or
 * from a fixed 52-byte binary record.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

public final class Slot4 {

   public final Color tint;
   public final Color highlight;
   public final Color shadow;
   public final Color outline;
   public final Color glow;
   public final Vector3 offset;

   public Slot4(Color tint, Color highlight, Color shadow, Color outline, Color glow, Vector3 offset) {
      this.tint = tint;
      this.highlight = highlight;
      this.shadow = shadow;
      this.outline = outline;
      this.glow = glow;
      this.offset = offset;
   }

   /**
    * Reads relative to the buffer's current position and advances it by exactly 52 bytes. That is
    * 8 shorts, a byte, 3 shorts, a byte, 12 shorts and 2 shorts, so the caller must place the
    * buffer at the record start.
    */
   public Slot4(ByteBuffer packet) {
      // The returned position is discarded, so this call has no effect.
      packet.position();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      short tintRaw = packet.getShort();
      short outlineRaw = packet.getShort();
      packet.getShort();
      short glowRaw = packet.getShort();
      packet.get();
      // Read as unsigned 16-bit fractions of 65536, so each offset lies in [0, 1). Raw 0x8000
      // gives 0.5, and raw -1 (0xFFFF) gives 65535/65536.
      float offsetX = (packet.getShort() & 65535) / 65536.0F;
      float offsetY = (packet.getShort() & 65535) / 65536.0F;
      float offsetZ = (packet.getShort() & 65535) / 65536.0F;
      packet.get();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      packet.getShort();
      short highlightRaw = packet.getShort();
      short shadowRaw = packet.getShort();
      // Colours come from shorts at different places in the record: tint is short 5, outline short
      // 6, glow short 8, and highlight and shadow the last two.
      this.tint = BinaryDecoding.rgb555ToColor(tintRaw);
      this.highlight = BinaryDecoding.rgb555ToColor(highlightRaw);
      this.shadow = BinaryDecoding.rgb555ToColor(shadowRaw);
      this.outline = BinaryDecoding.rgb555ToColor(outlineRaw);
      this.glow = BinaryDecoding.rgb555ToColor(glowRaw);
      // All three components are negated, so the stored offset lies in (-1, 0].
      this.offset = new Vector3(-offsetX, -offsetY, -offsetZ);
   }
}
