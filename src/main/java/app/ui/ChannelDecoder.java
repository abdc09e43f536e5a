package app.ui;

/**
 * One subband of a layer II frame in the MP3 decoder copy, for one channel: its allocation field
 * (headerValue), its scale-factor selection (subMode) and three scale factors, one per third of
 * the frame (lowGain for groups 0-4, midGain for 5-8, highGain for 9-11), and the three samples
 * of each of the frame's 12 groups. The code doesn't give the class (FloatShader, the intensity
 * stereo form, extends it); it follows ChannelEffect, the layer I subband, and reads no layer II
 * allocation or grouping tables, which the code doesn't give either: the field is 4 bits wide and
 * a sample is headerValue + 1 bits, dequantized with ChannelEffect's tables.
 */
public class ChannelDecoder {
   /** The place in the SampleBuffer this subband writes to. */
   public final int outputIndex;
   public int headerValue;
   public int subMode;
   public int bitWidth;
   public float lowGain;
   public float midGain;
   public float highGain;
   public final float[] samples = new float[3];
   public int sampleIndex;
   /** The group the samples belong to (0 to 11), and how many groups are read. */
   public int band;
   public int groupsRead;
   /** A grouping table per slot; none is given, so the samples are read one by one. */
   public final float[][] overrides = new float[1][];
   public final float[] offsets = new float[1];
   public final float[] scales = new float[1];

   public ChannelDecoder(int outputIndex) {
      this.outputIndex = outputIndex;
   }

   public int fieldWidth(Context2 header) {
      return 4;
   }

   public void encodeParams(BitReader reader, Context2 header, Crc16 crc) {
      int bits = this.fieldWidth(header);
      this.headerValue = reader.readBits(bits);
      if (crc != null) {
         crc.update(this.headerValue, bits);
      }
   }

   public void encodeHeader(BitReader reader, Crc16 crc) {
      if (this.headerValue != 0) {
         this.subMode = reader.readBits(2);
         if (crc != null) {
            crc.update(this.subMode, 2);
         }
      }
   }

   /** The scale factors that subMode selects (as FloatShader reads its shades), and the quantizer. */
   public void decodeParams(BitReader reader, Context2 header) {
      if (this.headerValue != 0) {
         int level = Math.min(this.headerValue, ChannelEffect.DECAY_TABLE.length - 1);
         this.bitWidth = level + 1;
         this.scales[0] = ChannelEffect.DECAY_TABLE[level];
         this.offsets[0] = ChannelEffect.NEG_DECAY_TABLE[level] / ChannelEffect.DECAY_TABLE[level];
         switch (this.subMode) {
            case 0:
               this.lowGain = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.midGain = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.highGain = PipelineExecutor.pow2Table[reader.readBits(6)];
               break;
            case 1:
               this.lowGain = this.midGain = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.highGain = PipelineExecutor.pow2Table[reader.readBits(6)];
               break;
            case 2:
               this.lowGain = this.midGain = this.highGain = PipelineExecutor.pow2Table[reader.readBits(6)];
               break;
            default:
               this.lowGain = PipelineExecutor.pow2Table[reader.readBits(6)];
               this.midGain = this.highGain = PipelineExecutor.pow2Table[reader.readBits(6)];
         }
      }
   }

   /** Reads the next group's three samples; true once all 12 groups of the frame are read. */
   public boolean finishRead(BitReader reader) {
      if (this.headerValue != 0) {
         for (int i = 0; i < 3; i++) {
            this.samples[i] = reader.readBits(this.bitWidth);
         }
      }
      this.sampleIndex = 0;
      this.band = this.groupsRead;
      if (++this.groupsRead == 12) {
         this.groupsRead = 0;
         return true;
      }
      return false;
   }

   /** Writes the next sample to the first buffer; true after the group's third. */
   public boolean fillVertices(int channel, SampleBuffer cache, SampleBuffer buffer) {
      if (this.headerValue != 0 && channel != 2) {
         float sample = this.samples[this.sampleIndex];
         if (this.overrides[0] == null) {
            sample = (sample + this.offsets[0]) * this.scales[0];
         }
         float gain = this.band <= 4 ? this.lowGain : this.band <= 8 ? this.midGain : this.highGain;
         cache.values[this.outputIndex] = sample * gain;
      }
      return ++this.sampleIndex == 3;
   }
}
