/*
 * Reads a channel's envelope and depth settings from a bit stream in four stages that must run in
 * order. process reads two 4-bit codes, finish reads their 6-bit gains, canAct reads the per-step
 * depth, and matches writes the scaled depth into a sample buffer.
 */
package app.ui;

public final class VibratoEffect extends ChannelEffect {
    public float depthValue;
    public int vibratoDepth;
    public float vibratoSpeed;

    public int depthBits; // Number of bits used to read the depth value
    public float scale2; // scale of the depth value
    public float offset2;

    public VibratoEffect(int channelId) {
        super(channelId);
    }

    @Override
    public final void process(BitReader reader, Context2 context, Crc16 crc) {
        envIndex = reader.readBits(4);
        vibratoDepth = reader.readBits(4);
        if (crc != null) {
            crc.feedBits(envIndex, 4);
            crc.feedBits(vibratoDepth, 4);
        }

        if (envIndex != 0) {
            bitWidth = envIndex + 1;
            scale = DECAY_TABLE[envIndex];
            offset = NEG_DECAY_TABLE[envIndex];
        }

        // A zero code reads nothing later and leaves the earlier width, scale and offset in place.
        // A nonzero code n gives a width of n + 1; for example, 3 makes canAct read 4 bits.
        if (vibratoDepth != 0) {
            depthBits = vibratoDepth + 1;
            scale2 = DECAY_TABLE[vibratoDepth];
            offset2 = NEG_DECAY_TABLE[vibratoDepth];
        }
    }

    @Override
    public final void finish(BitReader reader, Context2 context) {
        if (envIndex != 0) {
            volume = PipelineExecutor.pow2Table[reader.readBits(6)];
        }
        if (vibratoDepth != 0) {
            vibratoSpeed = PipelineExecutor.pow2Table[reader.readBits(6)];
        }
    }

    @Override
    public final boolean canAct(BitReader reader) {
        boolean result = super.canAct(reader);
        if (vibratoDepth != 0) {
            depthValue = reader.readBits(depthBits);
        }
        return result;
    }

    @Override
    public final boolean matches(int mode, SampleBuffer bufL, SampleBuffer bufH) {
        super.matches(mode, bufL, bufH);
        if (vibratoDepth != 0 && mode != 1) {
            // Mode 0 writes to bufH and any mode other than 0 or 1 writes to bufL. Mode 1 leaves
            // both untouched here.
            float depth = (depthValue * scale2 + offset2) * vibratoSpeed;
            if (mode == 0) bufH.samples[channelIndex] = depth;
            else bufL.samples[channelIndex] = depth;
        }
        return true;
    }
}
