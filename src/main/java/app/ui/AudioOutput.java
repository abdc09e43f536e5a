package app.ui;

import java.nio.ByteBuffer;
import java.util.List;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.LongMap;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALCCapabilities;
import org.lwjgl.openal.ALUtil;
import org.lwjgl.openal.EnumerateAllExt;
import org.lwjgl.openal.SOFTReopenDevice;

/**
 * The OpenAL output device that the sound copies (SoundSource, AudioDecoder, WavReader,
 * WavReader2, DecodingInputStream) play through and DeviceMonitor watches. The code doesn't give
 * it; it holds the members those callers use. Without a device it is disabled and plays nothing.
 */
public final class AudioOutput {
	/** No output device could be opened. */
	public boolean disabled;
	public long deviceHandle;
	public long contextHandle;
	/** The device DeviceMonitor keeps to while it is present; null follows the default. */
	public String preferredDevice;
	public final SourcePool sourcePool = new SourcePool();
	/** The sounds played last, as a ring that SoundSource.play advances with cursor. */
	public final SoundSource[] sources;
	public int cursor;
	/** Sound id of each source while it plays, and the source of each sound id. */
	public final IntMap<Long> sourceIds = new IntMap<>();
	public final LongMap<Integer> bufferMap = new LongMap<>();
	public long nextSoundId;
	public Thread monitor;

	public AudioOutput(int sourceCount, int recentCount) {
		this.sources = new SoundSource[recentCount];
		this.deviceHandle = ALC10.alcOpenDevice((ByteBuffer) null);
		if (this.deviceHandle == 0L) {
			this.disabled = true;
			return;
		}
		ALCCapabilities capabilities = ALC.createCapabilities(this.deviceHandle);
		this.contextHandle = ALC10.alcCreateContext(this.deviceHandle, (int[]) null);
		if (this.contextHandle == 0L) {
			ALC10.alcCloseDevice(this.deviceHandle);
			this.disabled = true;
			return;
		}
		ALC10.alcMakeContextCurrent(this.contextHandle);
		AL.createCapabilities(capabilities);
		this.sourcePool.ids = new int[sourceCount];
		for (int i = 0; i < sourceCount; i++) {
			int sourceId = AL10.alGenSources();
			if (AL10.alGetError() != AL10.AL_NO_ERROR) {
				break;
			}
			this.sourcePool.ids[this.sourcePool.count++] = sourceId;
		}
		this.monitor = new Thread(new DeviceMonitor(this), "AudioDeviceMonitor");
		this.monitor.setDaemon(true);
		this.monitor.start();
	}

	/**
	 * A source that is neither playing nor paused, with a new sound id mapped to it; a music
	 * source keeps no id. -1 when every source is busy.
	 */
	public int acquireSource(boolean isMusic) {
		if (this.disabled) {
			return -1;
		}
		for (int i = 0; i < this.sourcePool.count; i++) {
			int sourceId = this.sourcePool.sourceAt(i);
			int state = AL10.alGetSourcei(sourceId, AL10.AL_SOURCE_STATE);
			if (state == AL10.AL_PLAYING || state == AL10.AL_PAUSED) {
				continue;
			}
			Long previous = this.sourceIds.remove(sourceId);
			if (previous != null) {
				this.bufferMap.remove(previous.longValue());
			}
			if (!isMusic) {
				long soundId = this.nextSoundId++;
				this.sourceIds.put(sourceId, soundId);
				this.bufferMap.put(soundId, sourceId);
			}
			AL10.alSourceStop(sourceId);
			AL10.alSourcei(sourceId, AL10.AL_BUFFER, 0);
			return sourceId;
		}
		return -1;
	}

	/** The names of the output devices present now. */
	public String[] listDevices() {
		List<String> devices = ALUtil.getStringList(0L, EnumerateAllExt.ALC_ALL_DEVICES_SPECIFIER);
		return devices == null ? new String[0] : devices.toArray(new String[0]);
	}

	/**
	 * Moves the output to the named device (null: the default one); with remember set, the name
	 * becomes the preferred device.
	 */
	public boolean switchDevice(String name, boolean remember) {
		if (remember) {
			this.preferredDevice = name;
		}
		if (this.disabled) {
			return false;
		}
		return SOFTReopenDevice.alcReopenDeviceSOFT(this.deviceHandle, name, (int[]) null);
	}

	public void dispose() {
		if (this.monitor != null) {
			this.monitor.interrupt();
		}
		if (this.disabled) {
			return;
		}
		for (int i = 0; i < this.sourcePool.count; i++) {
			AL10.alSourceStop(this.sourcePool.sourceAt(i));
			AL10.alDeleteSources(this.sourcePool.sourceAt(i));
		}
		this.sourcePool.count = 0;
		this.sourceIds.clear();
		this.bufferMap.clear();
		ALC10.alcMakeContextCurrent(0L);
		ALC10.alcDestroyContext(this.contextHandle);
		ALC10.alcCloseDevice(this.deviceHandle);
		this.disabled = true;
	}

	/** The OpenAL sources the device made. */
	public static final class SourcePool {
		public int[] ids = new int[0];
		public int count;

		public int sourceAt(int index) {
			return this.ids[index];
		}
	}
}
