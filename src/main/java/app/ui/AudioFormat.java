package app.ui;

import org.lwjgl.openal.AL10;

/** The OpenAL buffer format for a channel count and sample size (SoundSource); the code doesn't give it. */
public final class AudioFormat {
	public static int toAlFormat(int channels, int bitsPerSample) {
		if (channels == 1) {
			return bitsPerSample == 8 ? AL10.AL_FORMAT_MONO8 : AL10.AL_FORMAT_MONO16;
		}
		return bitsPerSample == 8 ? AL10.AL_FORMAT_STEREO8 : AL10.AL_FORMAT_STEREO16;
	}
}
