/*
 * Range-codes the window byte at pendingLen as a literal, bit by bit, then decays the coder state.
 * Levels below 7 use the plain bit tree; higher levels code each bit against a reference byte.
 */
package app.ui;

public final class LiteralEncoder {
   public final short[] probs;
   public final LzmaEncoder coder;

   public LiteralEncoder(LzmaEncoder coder) {
      this.coder = coder;
      // 768 is 3 × 256 probabilities: the plain tree uses indices 1 to 255, and matched coding
      // reaches up to 256 + 256 + 255 = 767.
      this.probs = new short[768];
   }

   public LiteralEncoder(LzmaEncoder coder, int ignored) {
      this(coder);
   }

   public final void encodeLiteral() {
      EncoderState encoder;
      // The 256 sentinel makes symbol>>>8 the current tree node (1 to 255) and bit 7 the next bit
      // to code; after eight shifts the sentinel reaches 65536 and the loops stop.
      int symbol = (encoder = this.coder.SectionSize).window.getByte(encoder.pendingLen) | 256;
      EncoderState current;
      if ((current = this.coder.SectionSize).coderState.level < 7) {
         do {
            this.coder.SectionSize.rangeEncoder.encodeBit(symbol >>> 8, symbol >>> 7 & 1, this.probs);
         } while((symbol <<= 1) < 65536);
      } else {
         // Matched literal: bits are coded against the byte at the last repeat distance
         int matchByte = current.window.getByte(current.reps[0] + 1 + current.pendingLen);
         int offset = 256;
         int shifted;

         do {
            int index = offset + ((matchByte <<= 1) & offset) + (symbol >>> 8);
            this.coder.SectionSize.rangeEncoder.encodeBit(index, symbol >>> 7 & 1, this.probs);
            shifted = symbol <<= 1;
            // Once a coded bit differs from the match byte's bit, offset becomes 0, so the
            // remaining bits use the plain indices below 256.
            offset &= ~(matchByte ^ symbol);
         } while(shifted < 65536);
      }

      this.coder.SectionSize.coderState.decay();
   }
}
