package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import com.badlogic.gdx.utils.BufferUtils;
import org.lwjgl.openal.AL10;

/**
 * Music streamed through one OpenAL source of an AudioOutput: read fills the queued buffers as
 * they play out, close rewinds the stream and park rewinds it for a loop (WavReader2,
 * DecodingInputStream). The code doesn't give it; it holds what those subclasses call and what a
 * stream needs to play.
 */
public abstract class AudioStreamBase {
	public static final int BUFFER_SIZE = 4096 * 10;
	public static final int BUFFER_COUNT = 3;

	public final AudioOutput audio;
	public final Source2 file;
	public int format;
	public int sampleRate;
	public int sourceId = -1;
	public IntBuffer buffers;
	public boolean looping;
	public final byte[] chunk = new byte[BUFFER_SIZE];
	public final ByteBuffer chunkBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE).order(ByteOrder.nativeOrder());

	public AudioStreamBase(AudioOutput audio, Source2 file) {
		this.audio = audio;
		this.file = file;
	}

	/** The format of the decoded samples, known once the stream has read its header. */
	public void setup(int channels, int sampleRate, int bitsPerSample) {
		this.format = AudioFormat.toAlFormat(channels, bitsPerSample);
		this.sampleRate = sampleRate;
	}

	/** DecodingInputStream's name for setup, with the sample size before the rate. */
	public final void initBuffer(int channels, int bitsPerSample, int sampleRate) {
		setup(channels, sampleRate, bitsPerSample);
	}

	/** Fills the array with decoded bytes; the count, or 0 or less at the end. */
	public abstract int read(byte[] buffer);

	/** Closes the stream, so the next read starts again from the beginning. */
	public abstract void close();

	/** Starts the stream over for a loop; without a better way it is reopened. */
	public void park() {
		close();
	}

	public void play() {
		if (this.audio.disabled || this.sourceId != -1) {
			return;
		}
		this.sourceId = this.audio.acquireSource(true);
		if (this.sourceId == -1) {
			return;
		}
		if (this.buffers == null) {
			this.buffers = BufferUtils.newIntBuffer(BUFFER_COUNT);
			AL10.alGenBuffers(this.buffers);
		}
		AL10.alSourcei(this.sourceId, AL10.AL_LOOPING, AL10.AL_FALSE);
		for (int i = 0; i < BUFFER_COUNT; i++) {
			if (!fill(this.buffers.get(i))) {
				break;
			}
			AL10.alSourceQueueBuffers(this.sourceId, this.buffers.get(i));
		}
		AL10.alSourcePlay(this.sourceId);
	}

	/** Refills the buffers that have played out; called once a frame while playing. */
	public void update() {
		if (this.audio.disabled || this.sourceId == -1) {
			return;
		}
		boolean ended = false;
		for (int done = AL10.alGetSourcei(this.sourceId, AL10.AL_BUFFERS_PROCESSED); done > 0; done--) {
			int bufferId = AL10.alSourceUnqueueBuffers(this.sourceId);
			if (ended || !fill(bufferId)) {
				ended = true;
				continue;
			}
			AL10.alSourceQueueBuffers(this.sourceId, bufferId);
		}
		if (ended && AL10.alGetSourcei(this.sourceId, AL10.AL_BUFFERS_QUEUED) == 0) {
			stop();
		} else if (AL10.alGetSourcei(this.sourceId, AL10.AL_SOURCE_STATE) != AL10.AL_PLAYING) {
			// A buffer ran dry before it was refilled: play on.
			AL10.alSourcePlay(this.sourceId);
		}
	}

	/** Reads the next chunk into the buffer; at the end a looping stream starts over. */
	public boolean fill(int bufferId) {
		int length = read(this.chunk);
		if (length <= 0 && this.looping) {
			park();
			length = read(this.chunk);
		}
		if (length <= 0) {
			return false;
		}
		this.chunkBuffer.clear();
		this.chunkBuffer.put(this.chunk, 0, length).flip();
		AL10.alBufferData(bufferId, this.format, this.chunkBuffer, this.sampleRate);
		return true;
	}

	public void stop() {
		if (this.audio.disabled || this.sourceId == -1) {
			return;
		}
		close();
		AL10.alSourceStop(this.sourceId);
		AL10.alSourcei(this.sourceId, AL10.AL_BUFFER, 0);
		this.sourceId = -1;
	}

	public void dispose() {
		stop();
		if (!this.audio.disabled && this.buffers != null) {
			AL10.alDeleteBuffers(this.buffers);
			this.buffers = null;
		}
	}
}
