/*
 * Decodes one render-state record: writeValues stores a leading int in slot, and prepare reads a
 * fixed header, derives depth-write, blend, opacity, cull and depth-function values from its bit
 * words, then reads optional sections chosen by stateFlags. Each optional block shifts where the
 * next begins, so the reads must keep this order. Of the optional data only scaleX, scaleY,
 * matrixValues, fillColor and hasColor are kept.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

/**
 * Parses render state from a binary chunk. Decodes depth, blend, and cull
 * settings from packed bit fields, optionally reads fixed-point scale/offset/
 * matrix data, and extracts RGB555 color values.
 */
public final class RenderStateChunk extends BufferEncoder {
   public static final Logger2 LOG = LogFactory.getLogger(RenderStateChunk.class);
   public long fillColorBits;
   public long blendBits;
   public long depthBits;
   public long modeBits;
   public int priority;
   public int texCoordCount;
   public int sizeUnit;
   public int stateFlags;
   public String shaderName;
   public int depthWrite;
   public int blendEnabled;
   public float opacity;
   public int index;
   public int cullMode = 0;
   public int depthFunc = 515;
   public String textureName;
   public float[] matrixValues;
   public boolean dirty;
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;
   public Color fillColor;
   public boolean hasColor;

   @Override
   public final void writeValues(ByteBuffer buffer, int... values) {
      this.slot = buffer.getInt();
   }

   @Override
   public final void prepare(ByteBuffer buffer) {
      buffer.getShort();
      buffer.getShort();
      // Masking with 0xFFFFFFFF keeps each word unsigned in the long, so a read of -1 becomes
      // 4294967295.
      this.fillColorBits = buffer.getInt() & 4294967295L;
      this.blendBits = buffer.getInt() & 4294967295L;
      this.depthBits = buffer.getInt() & 4294967295L;
      buffer.getInt();
      this.modeBits = buffer.getInt() & 4294967295L;
      buffer.getInt();
      buffer.getShort();
      // Masked to 0..65535 so flag tests and counts never go negative.
      this.stateFlags = buffer.getShort() & '\uffff';
      this.texCoordCount = buffer.getShort() & '\uffff';
      this.sizeUnit = buffer.getShort() & '\uffff';
      buffer.getInt();
      buffer.getInt();
      long bits = this.modeBits;
      this.depthWrite = (int)(bits >> 18 & 1L);
      this.blendEnabled = (int)(bits >> 19 & 1L);
      bits = this.depthBits;
      // Five-bit field at bits 16-20 scaled to 0..1: 31 gives 1.0, 15 about 0.48.
      this.opacity = (bits >> 16 & 31L) / 31.0F;
      // Bits 6-7 choose cullMode, and the four cases cover every two-bit value; a field of 2 sets
      // 1029.
      int mode = (int)(bits >> 6 & 3L);
      switch (mode) {
         case 0:
            this.cullMode = 1032;
            break;
         case 1:
            this.cullMode = 1028;
            break;
         case 2:
            this.cullMode = 1029;
            break;
         case 3:
            this.cullMode = 0;
            break;
         default:
      }

      // Bit 4 is always 0 or 1, so prepare always replaces the initial depthFunc of 515.
      mode = (int)(bits >> 4 & 1L);
      if (mode != 0) {
         if (mode == 1) {
            this.depthFunc = 514;
         }
      } else {
         this.depthFunc = 513;
      }

      // A set flag 2, 4 or 8 marks its section absent; a cleared one means its data follows and
      // must be consumed.
      if ((this.stateFlags & 2) == 0) {
         this.scaleX = BinaryDecoding.fromFixed12(buffer.getInt());
         this.scaleY = BinaryDecoding.fromFixed12(buffer.getInt());
      }

      if ((this.stateFlags & 4) == 0) {
         BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
         BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
      }

      if ((this.stateFlags & 8) == 0) {
         buffer.getInt();
         buffer.getInt();
      }

      // A set 8192 flag means sixteen fixed-point ints follow, read in stored order into the
      // matrix.
      if ((this.stateFlags & 8192) == 8192) {
         this.matrixValues = new float[16];
         for (int i = 0; i < 16; i++) {
            this.matrixValues[i] = BinaryDecoding.fromFixed12(buffer.getInt());
         }
      }

      if ((this.stateFlags & 64) == 64) {
         BinaryDecoding.rgb555ToColor((int)this.fillColorBits >> 16 & 32767);
      }

      if ((this.stateFlags & 128) == 128) {
         BinaryDecoding.rgb555ToColor((int)this.fillColorBits >> 16 & 32767);
      }

      if ((this.stateFlags & 512) == 512) {
         BinaryDecoding.rgb555ToColor((int)this.blendBits & 32767);
      }

      if ((this.stateFlags & 1024) == 1024) {
         // Only this color is stored, taken from bits 16-30 of blendBits; hasColor marks that
         // fillColor was set, since it stays null otherwise.
         this.fillColor = BinaryDecoding.rgb555ToColor((int)this.blendBits >> 16 & 32767);
         this.hasColor = true;
      }
   }
}
