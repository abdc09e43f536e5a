package app.ui;

import java.io.IOException;

import com.badlogic.gdx.backends.lwjgl3.audio.Wav;
import com.badlogic.gdx.files.FileHandle;

/**
 * A WAV file's header and data as WavReader reads them. The code doesn't give it; it hands on to
 * libGDX's WavInputStream. The names are WavReader's: its load call takes the channel count, the
 * sample size and the rate in that order, as SoundSource.uploadBytes does (a guess from that).
 */
public final class WavChunkReader extends Wav.WavInputStream {
	/** 1 for PCM, 0x55 for MP3 data. */
	public final int formatTag = this.type;
	/** The bytes of sample data. */
	public final int chunkSize = this.dataRemaining;
	public final int dataOffset = this.channels;
	public final int dataSize = this.bitDepth;
	public final int bitsPerSample = this.sampleRate;

	public WavChunkReader(FileHandle file) throws IOException {
		super(file);
	}
}
