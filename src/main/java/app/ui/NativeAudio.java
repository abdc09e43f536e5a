package app.ui;

import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.backends.lwjgl3.audio.OpenALLwjgl3Audio;

/**
 * The client's audio device, handed on to libGDX's OpenAL audio: the WAV sounds (SoundInstance)
 * play through {@link #device}, and the worker thread streams the Mixer's frames to an OpenAL
 * AudioDevice at SoundChannel2.SAMPLE_RATE. Once the device fails, available turns false and
 * SoundManager hands out silent players.
 */
public final class NativeAudio {
	public static final Logger2 logger = LogFactory.getLogger(NativeAudio.class);

	public static boolean available = true;
	public static Thread worker;

	/** libGDX's OpenAL audio; without an output device it plays nothing. */
	public final OpenALLwjgl3Audio device = new OpenALLwjgl3Audio();

	/** Opens the stream device and starts the worker that feeds it from the Mixer. */
	public static synchronized void initialize() {
		if (worker != null) {
			return;
		}
		try {
			AudioDevice output = GameGlobals.screenManager.audio.device.newAudioDevice(SoundChannel2.SAMPLE_RATE, false);
			worker = new Thread(() -> {
				short[] frame = new short[SoundChannel2.FRAME_SIZE];
				long start = System.nanoTime();
				// writeSamples blocks while the device's buffers are full, which paces the loop; with
				// no output device it returns at once, so the loop keeps to 10 ms a frame itself.
				for (long frames = 1; !Thread.currentThread().isInterrupted(); frames++) {
					Mixer.INSTANCE.mix(frame);
					output.writeSamples(frame, 0, frame.length);
					long ahead = frames * 10_000_000L - (System.nanoTime() - start);
					if (ahead > 50_000_000L) {
						try {
							Thread.sleep(ahead / 1_000_000L);
						} catch (InterruptedException e) {
							break;
						}
					}
				}
				output.dispose();
			}, "NativeAudio");
			worker.setDaemon(true);
			worker.start();
		} catch (RuntimeException ex) {
			logger.error("Audio device unavailable", ex);
			available = false;
		}
	}

	/** Stops the worker and closes OpenAL when the window closes. */
	public void dispose() {
		if (worker != null) {
			worker.interrupt();
		}
		device.dispose();
	}
}
