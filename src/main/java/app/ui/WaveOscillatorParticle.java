/*
 * Channel effect with separate left and right gains. finish reads each gain from pow2Table, and
 * matches writes the adjusted sample into one or two buffers depending on mode.
 */
package app.ui;

public final class WaveOscillatorParticle extends ChannelEffect
{
	public float rightAmplitude;

	public WaveOscillatorParticle(int i)
	{
		super(i);
	}

	@Override
	public final void process(BitReader stream, Context2 ctx, Crc16 filter) throws DecoderException
	{
		super.process(stream, ctx, filter);
	}

	@Override
	public final void finish(BitReader stream, Context2 ctx)
	{
		// Gains are read only when envIndex is non-zero. Each is a 6-bit index, 0 to 63, into
		// pow2Table: volume first, then rightAmplitude.
		if (this.envIndex != 0)
		{
			float[] table;
			float[] tableCopy = table = PipelineExecutor.pow2Table;
			this.volume = table[stream.readBits(6)];
			this.rightAmplitude = tableCopy[stream.readBits(6)];
		}

	}

	@Override
	public final boolean canAct(BitReader stream)
	{
		return super.canAct(stream);
	}

	@Override
	public final boolean matches(int mode, SampleBuffer sampleBuffer, SampleBuffer sampleBuffer1)
	{
		if (this.envIndex != 0)
		{
			// The sample is updated in place to sample*scale+offset before either gain is applied.
			this.sample = this.sample * this.scale + this.offset;
			// Mode 0 writes left to the first buffer and right to the second, and mode 1 writes
			// only left. Any other mode writes right into the first buffer, all at channelIndex.
			if (mode == 0)
			{
				float left = this.sample * this.volume;
				float right = this.sample * this.rightAmplitude;
				int index = this.channelIndex;
				sampleBuffer.samples[index] = left;
				sampleBuffer1.samples[index] = right;
			} else if (mode == 1)
			{
				float left = this.sample * this.volume;
				int index = this.channelIndex;
				sampleBuffer.samples[index] = left;
			} else
			{
				float right = this.sample * this.rightAmplitude;
				int index = this.channelIndex;
				sampleBuffer.samples[index] = right;
			}
		}

		// Returns true whether or not anything was written.
		return true;
	}

}
