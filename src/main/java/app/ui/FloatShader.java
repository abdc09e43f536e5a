/*
 * Reads a per-channel block of parameters from a bit stream and scales samples into output
 * buffers. Calls go in order: encodeParams reads a header of fieldWidth bits, encodeHeader reads
 * two 2-bit modes when that header is non-zero, decodeParams turns colorMode into three band shade
 * factors, and fillVertices then runs once per sample until it reports three. A zero header skips
 * every read and write, but fillVertices still advances the sample index.
 */
package app.ui;

public final class FloatShader extends ChannelDecoder {
   public int colorMode;
   public float shadeLow;
   public float shadeMid;
   public float shadeHigh;

   public FloatShader(int channels) {
      super(channels);
   }

   @Override
   public final void encodeParams(BitReader reader, Context2 options, Crc16 crc) {
      int bits = this.fieldWidth(options);
      this.headerValue = reader.readBits(bits);
      // Every field read is also fed to the CRC with its bit width, but only when a CRC is given.
      if (crc != null) {
         crc.update(this.headerValue, bits);
      }
   }

   @Override
   public final void encodeHeader(BitReader reader, Crc16 crc) {
      if (this.headerValue != 0) {
         subMode = reader.readBits(2);
         this.colorMode = reader.readBits(2);
         if (crc != null) {
            crc.update(subMode, 2);
            crc.update(this.colorMode, 2);
         }
      }
   }

   @Override
   public final void decodeParams(BitReader reader, Context2 options) {
      if (this.headerValue != 0) {
         super.decodeParams(reader, options);
         // Two bits limit colorMode to 0 through 3, so the default branch is never taken. Mode 0
         // reads three 6-bit table indices, mode 1 shares one between low and mid, mode 2 shares
         // one among all three, and mode 3 shares one between mid and high.
         switch (this.colorMode) {
            case 0:
               this.shadeLow = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.shadeMid = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.shadeHigh = PipelineExecutor.pow2Table[reader.readBits(6)];
               return;
            case 1:
               this.shadeLow = this.shadeMid = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.shadeHigh = PipelineExecutor.pow2Table[reader.readBits(6)];
               return;
            case 2:
               this.shadeLow = this.shadeMid = this.shadeHigh = PipelineExecutor.pow2Table[reader.readBits(6)];
               return;
            case 3:
               this.shadeLow = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.shadeMid = this.shadeHigh = PipelineExecutor.pow2Table[reader.readBits(6)];
               return;
            default:
         }
      }
   }

   @Override
   public final boolean finishRead(BitReader reader) {
      return super.finishRead(reader);
   }

   @Override
   public final boolean fillVertices(int channel, SampleBuffer cache, SampleBuffer buffer) {
      if (this.headerValue != 0) {
         float sample = super.samples[super.sampleIndex];
         // Without an override for channel 0, the sample is offset then scaled; for example, (0.5
         // + 0.5) * 2 gives 2.
         if (super.overrides[0] == null) {
            sample = (sample + super.offsets[0]) * super.scales[0];
         }

         // Channel 0 writes gain to cache and shade to buffer, channel 1 writes only gain, and any
         // other channel writes shade into cache.
         if (channel == 0) {
            float gainValue;
            float shadeValue;
            // Bands up to 4 use the low factors, bands 5 to 8 the mid factors, and higher bands
            // the high factors.
            if (super.band <= 4) {
               gainValue = sample * super.lowGain;
               shadeValue = sample * this.shadeLow;
            } else if (super.band <= 8) {
               gainValue = sample * super.midGain;
               shadeValue = sample * this.shadeMid;
            } else {
               gainValue = sample * highGain;
               shadeValue = sample * this.shadeHigh;
            }

            cache.values[super.outputIndex] = gainValue;
            buffer.values[super.outputIndex] = shadeValue;
         } else if (channel == 1) {
            float gainValue;
            if (super.band <= 4) {
               gainValue = sample * super.lowGain;
            } else if (super.band <= 8) {
               gainValue = sample * super.midGain;
            } else {
               gainValue = sample * highGain;
            }

            cache.values[super.outputIndex] = gainValue;
         } else {
            float shadeValue;
            if (super.band <= 4) {
               shadeValue = sample * this.shadeLow;
            } else if (super.band <= 8) {
               shadeValue = sample * this.shadeMid;
            } else {
               shadeValue = sample * this.shadeHigh;
            }

            cache.values[super.outputIndex] = shadeValue;
         }
      }

      // Returns true once the third sample is consumed; the index is not reset here.
      return ++super.sampleIndex == 3;
   }
}
