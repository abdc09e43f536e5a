package app.ui;

import com.badlogic.gdx.backends.lwjgl3.audio.OpenALSound;
import com.badlogic.gdx.backends.lwjgl3.audio.OpenALLwjgl3Audio;
import com.badlogic.gdx.files.FileHandle;

/**
 * One WAV sound (SoundPlayer's cries) played once through libGDX's OpenAL audio. The callers
 * hand their pan to setSpeed (0 is the centre, as GameConfig.battleSfxPanning).
 */
public final class SoundInstance {
	public final OpenALSound sound;
	public float baseVolume = 1f;
	public float volume = 1f;
	public float pan = 0f;

	public SoundInstance(FileHandle wav, OpenALLwjgl3Audio audio) {
		this.sound = audio.newSound(wav);
	}

	public void setBaseVolume0(float baseVolume) {
		this.baseVolume = baseVolume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void setSpeed(float pan) {
		this.pan = Math.max(-1f, Math.min(1f, pan));
	}

	/** Plays the sound and frees it once it has played out. */
	public void play() {
		sound.play(baseVolume * volume, 1f, pan);
		long millis = (long) (sound.duration() * 1000) + 100;
		TaskRunner.scheduler.schedule(() -> ServiceRegistry.platformInfo.post(sound::dispose), millis);
	}
}
