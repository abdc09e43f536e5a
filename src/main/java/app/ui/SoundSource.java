/*
 * Wraps one OpenAL buffer and plays it through sources shared by the owning AudioOutput.
 * uploadBytes or uploadBuffer must create the buffer first. play claims a source and records this
 * sound in the owner's ring of recent sounds. stop, pause and dispose find their sources by asking
 * each pooled source which buffer it has bound. The owner's sourceIds map (source to sound id) and
 * bufferMap (sound id to source) are kept in step, so later calls can reach the source behind a
 * sound id.
 */
package app.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import org.lwjgl.openal.AL10;

public class SoundSource implements Playable {
	public final AudioOutput owner;
	public String format;
	public int bufferId = -1;

	public SoundSource(AudioOutput owner) {
		this.owner = owner;
	}

	public final void uploadBytes(byte[] buff, int channels, int samplebits, int rate) {
		// The data is cut to whole frames. Example: 2 channels of 16 bits make 4-byte frames, so
		// 10 bytes become 8. A samplebits value below 8 makes the frame size zero, and the
		// remainder then throws ArithmeticException.
		int buffLength = buff.length - (buff.length % (channels * (samplebits >> 3)));
		ByteBuffer sourceBb = ByteBuffer.allocateDirect(buffLength);
		sourceBb.order(ByteOrder.nativeOrder());
		sourceBb.put(buff, 0, buffLength);
		sourceBb.flip();
		ShortBuffer sourceSb = sourceBb.asShortBuffer();
		uploadBuffer(channels, samplebits, rate, sourceSb);
	}

	public final void uploadBuffer(int channels, int samplebits, int rate, ShortBuffer buffer) {
		int frames = ((((buffer.limit() << 1) / (samplebits >> 3)) / channels));
		// The buffer is generated and filled only once; uploading again while bufferId is set
		// leaves the existing data in place.
		if (this.bufferId == -1) {
			this.bufferId = AL10.alGenBuffers();
			int alformat = AudioFormat.toAlFormat(channels, samplebits);
			AL10.alBufferData(this.bufferId, alformat, buffer, rate);
		}
	}

	@Override
	public final long play() {
		if (this.owner.disabled) return 0;
		int sourceId = this.owner.acquireSource(false);
		// If no source is free, the next ring slot is reused. Stopping its previous sound releases
		// that sound's sources, so the retry can succeed.
		if (sourceId == -1) {
			++this.owner.cursor;
			this.owner.cursor %= this.owner.sources.length;
			SoundSource previous = this.owner.sources[this.owner.cursor];
			if (previous != null) previous.stop();
			this.owner.sources[this.owner.cursor] = this;
			sourceId = this.owner.acquireSource(false);
		} else {
			++this.owner.cursor;
			this.owner.cursor %= this.owner.sources.length;
			this.owner.sources[this.owner.cursor] = this;
		}
		// Returns 0 when audio is disabled and -1 when no source could be claimed. It returns -1
		// as well when the claimed source has no sound id.
		if (sourceId == -1) return -1;
		Long mapped = (this.owner.sourceIds.get(sourceId));
		long soundId = mapped != null ? mapped.longValue() : -1;
		AL10.alSourcei(sourceId, AL10.AL_BUFFER, this.bufferId);
		AL10.alSourcei(sourceId, AL10.AL_LOOPING, AL10.AL_FALSE);
		AL10.alSourcef(sourceId, AL10.AL_GAIN, 1f);
		AL10.alSourcePlay(sourceId);
		return soundId;
	}

	@Override
	public final void stop() {
		if (this.owner.disabled) return;
		int forNum = this.bufferId;
		if (this.owner.disabled) {
			return;
		} else {
			int i = 0;
			for (int len = this.owner.sourcePool.count; i < len; ++i) {
				int sourceId = this.owner.sourcePool.sourceAt(i);
				// Both id mappings are removed so setLooping and playAt ignore the stale sound id.
				if (AL10.alGetSourcei(sourceId, AL10.AL_BUFFER) == forNum) {
					Long removedId = (this.owner.sourceIds.remove(sourceId));
					if (removedId != null) this.owner.bufferMap.remove(removedId.longValue());
					AL10.alSourceStop(sourceId);
				}
			}
		}
	}

	@Override
	public final void dispose() {
		if (this.owner.disabled || this.bufferId == -1) return;
		int forNum = this.bufferId;
		if (this.owner.disabled) {
			return;
		} else {
			int i = 0;
			for (int len = this.owner.sourcePool.count; i < len; ++i) {
				int sourceId = this.owner.sourcePool.sourceAt(i);
				if (AL10.alGetSourcei(sourceId, AL10.AL_BUFFER) == forNum) {
					Long removedId = (this.owner.sourceIds.remove(sourceId));
					if (removedId != null) this.owner.bufferMap.remove(removedId.longValue());
					AL10.alSourceStop(sourceId);
					// The buffer is detached from each source first, because OpenAL cannot delete
					// a buffer that a source still uses.
					AL10.alSourcei(sourceId, AL10.AL_BUFFER, 0);
				}
			}
		}
		AL10.alDeleteBuffers(this.bufferId);
		this.bufferId = -1;
		// Ring entries pointing to this sound are cleared so a later play does not stop a disposed
		// sound.
		int i = 0;
		SoundSource[] sounds = this.owner.sources;
		for (int length = sounds.length; i < length; ++i) {
			if (sounds[i] == this) sounds[i] = null;
		}
	}

	@Override
	public final void pause() {
		if (this.owner.disabled) return;
		int forNum = this.bufferId;
		if (this.owner.disabled) {
			return;
		} else {
			int i = 0;
			for (int len = this.owner.sourcePool.count; i < len; ++i) {
				int sourceId = this.owner.sourcePool.sourceAt(i);
				// Pausing keeps the id mappings, so the sound can still be addressed afterwards.
				if (AL10.alGetSourcei(sourceId, AL10.AL_BUFFER) == forNum)
					AL10.alSourcePause(sourceId);
			}
		}
	}

	@Override
	public final void setLooping(long soundId, boolean looping) {
		if (this.owner.disabled) return;
		Integer intg = this.owner.bufferMap.get(soundId);
		if (intg == null) return;
		AL10.alSourcei(intg.intValue(), AL10.AL_LOOPING, looping ? AL10.AL_TRUE : AL10.AL_FALSE);
	}

	@Override
	public final long playAt(float volume, float pitch, float pan) {
		long soundId = this.play();
		if (!this.owner.disabled) {
			Integer intg = this.owner.bufferMap.get(soundId);
			if (intg != null) AL10.alSourcef(intg.intValue(), AL10.AL_PITCH, pitch);
		}
		if (!this.owner.disabled) {
			Integer intg = this.owner.bufferMap.get(soundId);
			int sourceId = intg != null ? intg.intValue() : -1;
			if (sourceId != -1) {
				// The pan in [-1, 1] is turned into a position: -1 gives (-1, 0, 0), 0 gives (0,
				// 0, 1) and 1 gives (1, 0, 0).
				AL10.alSource3f(sourceId, AL10.AL_POSITION, MathUtils.cos((pan - 1.0f) * 1.5707964f),
					0, MathUtils.sin((pan + 1.0f) * 1.5707964f));
				AL10.alSourcef(sourceId, AL10.AL_GAIN, volume);
			}
		}
		return soundId;
	}

	public final void setMp3Format() {
		this.format = "mp3";
	}

}
