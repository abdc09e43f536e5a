package app.ui;

import java.io.IOException;

/** Loads the samples of a WAV file into an {@link AudioSource}. Read failures are rethrown as {@link NestedIterationException}. */
public final class WavReader extends SoundSource {

	public WavReader(AudioOutput ctx, RomSource input) {
		super(ctx);
		if (ctx.disabled) {
			return;
		}
		WavChunkReader reader = null;

		try {
			reader = new WavChunkReader(input);
			// format tag 0x55 marks MPEG Layer 3 data
			if (reader.formatTag == 0x55) {
				setMp3Format();

			} else {
				uploadBytes(StreamUtils.readAllBytes(reader, reader.chunkSize), reader.dataOffset, reader.dataSize, reader.bitsPerSample);
			}

		} catch (IOException ex) {
			throw new NestedIterationException("Error reading WAV file: " + input, ex);

		} finally {
			StreamUtils.closeQuietly(reader);
		}
	}
}
