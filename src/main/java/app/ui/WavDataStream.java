package app.ui;

import com.badlogic.gdx.backends.lwjgl3.audio.Wav;
import com.badlogic.gdx.files.FileHandle;

/**
 * The samples of a WAV file after its header (WavReader2). The code doesn't give it; it hands on
 * to libGDX's WavInputStream, which reads the header and the data.
 */
public final class WavDataStream extends Wav.WavInputStream {
	public final int bitsPerSample = this.bitDepth;

	public WavDataStream(FileHandle file) {
		super(file);
	}
}
