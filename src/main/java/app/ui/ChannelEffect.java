/*
 * Decodes one channel's scaled samples from a bit stream and writes them into a sample buffer. The
 * process method reads a 4-bit envIndex and, when it is nonzero, picks a bit width, scale and
 * offset from the two tables. The finish method reads a volume, canAct reads one sample per call,
 * and matches writes the scaled result. Because process sets envIndex, it has to run before the
 * others; while envIndex is 0, every later method reads no bits and writes nothing.
 */
package app.ui;

public class ChannelEffect extends ActionHandler {
    public static final float[] DECAY_TABLE = new float[]{0.0F, 0.6666667F, 0.2857143F, 0.13333334F, 0.06451613F, 0.031746034F, 0.015748031F, 0.007843138F, 0.0039138943F, 0.0019550342F, 9.770396E-4F, 4.884005E-4F, 2.4417043E-4F, 1.2207776E-4F, 6.103702E-5F};
    public static final float[] NEG_DECAY_TABLE = new float[]{0.0F, -0.6666667F, -0.85714287F, -0.93333334F, -0.9677419F, -0.984127F, -0.992126F, -0.99607843F, -0.99804306F, -0.9990225F, -0.9995115F, -0.9997558F, -0.9998779F, -0.99993896F, -0.9999695F};
    public final int channelIndex;
    public int tickCount;
    public int envIndex;
    public int bitWidth;
    public float scale;
    public float offset;
    public float volume;
    public float sample;

    public ChannelEffect(int channelIndex) {
        this.channelIndex = channelIndex;
        this.tickCount = 0;
    }

    @Override
    public void process(BitReader reader, Context2 ctx, Crc16 crc) throws DecoderException {
        // Four bits give 0 to 15; 15 is rejected before anything is fed to the CRC.
        this.envIndex = reader.readBits(4);
        if (this.envIndex == 15) {
            throw new DecoderException(DecoderException.errorMessage(514));
        } else {
            // A null crc skips checksum tracking and changes nothing else.
            if (crc != null) {
                crc.feedBits(this.envIndex, 4);
            }

            // For 0, bitWidth, scale and offset keep the values they already held.
            if (this.envIndex != 0) {
                this.bitWidth = this.envIndex + 1;
                this.scale = DECAY_TABLE[this.envIndex];
                this.offset = NEG_DECAY_TABLE[this.envIndex];
            }

        }
    }

    @Override
    public void finish(BitReader reader, Context2 ctx) {
        if (this.envIndex != 0) {
            // Six bits index pow2Table from 0 to 63; no bits are consumed when envIndex is 0.
            this.volume = PipelineExecutor.pow2Table[reader.readBits(6)];
        }
    }

    @Override
    public boolean canAct(BitReader reader) {
        if (this.envIndex != 0) {
            // The bit width is envIndex + 1, so envIndex 3 reads 4 bits here.
            this.sample = reader.readBits(this.bitWidth);
        }

        // Reports true once every 12 calls.
        if (++this.tickCount == 12) {
            this.tickCount = 0;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean matches(int pass, SampleBuffer target, SampleBuffer secondary) {
        if (this.envIndex != 0 && pass != 2) {
            // With envIndex 1, scale 0.6666667 and offset -0.6666667, a sample of 3 gives 2.0 -
            // 0.6666667 = 1.3333333, times volume.
            target.samples[this.channelIndex] = (this.sample * this.scale + this.offset) * this.volume;
        }

        return true;
    }
}
