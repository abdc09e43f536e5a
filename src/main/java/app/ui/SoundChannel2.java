/*
 * Base class for mixer-driven audio channels. Subclasses supply volume, sample filling and
 * completion. This class keeps the shared playback flags (paused, pendingStop, stopped) and the
 * stop timestamps. stop registers the channel with the singleton Mixer, and setMuted moves a
 * channel toward stopping.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class SoundChannel2 implements MediaControl, Disposable {

	/**
	 * Evaluates to 960 (2 * 48000 / 100); the forward reference is allowed because SAMPLE_RATE is
	 * a compile-time constant.
	 */
	public static final int FRAME_SIZE = 2 * SoundChannel2.SAMPLE_RATE / 100;
	public static final int SAMPLE_RATE = 48000;

	static {
		LogFactory.getLogger(SoundChannel2.class);
	}

	public final byte id;

	public final short priority;

	public final SizeUnit kind;

	public long playedFrames = 0L;

	public boolean paused = false;

	public boolean stopped = false;

	public boolean pendingStop = false;

	public long stopRequestTime;

	public long fadeDeadline;

	public float volume = 0.0F;

	public Runnable onFinished = null;

	public SoundChannel2(byte id, short priority, SizeUnit kind) {
		this.id = id;
		this.priority = priority;
		this.kind = kind;
	}

	@Override
	public abstract void setVolume(float volume);

	public abstract int fillBuffer(ByteBuffer buffer, int count);

	public abstract boolean isFinished();

	@Override
	public final byte getPriority() {
		return this.id;
	}

	@Override
	public final short getSpeedCode() {
		return this.priority;
	}

	@Override
	public final void stop() {
		Mixer mixer = Mixer.INSTANCE;
		Mixer mixer2 = mixer;
		// The check and the add run under the mixer lock, so concurrent calls still list the
		// channel at most once.
		synchronized (mixer.lock) {
			if (!mixer.channels.contains(this)) {
				mixer2.channels.add(this);
			}
		}
		this.paused = false;
	}

	@Override
	public final void start() {
		this.paused = true;
	}

	@Override
	public final void resume() {
		this.paused = false;
	}

	// Either records a stop request with a 450 ms deadline, or stops the channel outright.
	@Override
	public final void setMuted(boolean b) {
		// Once stopped is set, later calls do nothing.
		if (!this.stopped) {
			if (b && !this.paused) {
				// A repeated request keeps the first timestamps, so the 450 ms deadline is not
				// pushed back.
				if (!this.pendingStop) {
					this.pendingStop = true;
					this.stopRequestTime = System.currentTimeMillis();
					this.fadeDeadline = System.currentTimeMillis() + 450L;
				}
			} else {
				// Reached on unmute or while paused; only STRETCH channels notify the screen
				// manager, and only when one is set.
				this.stopped = true;
				if (this.kind == SizeUnit.STRETCH) {
					SoundManager manager = GameGlobals.screenManager;
					if (manager != null) {
						manager.resumeLoop();
					}
				}
			}
		}
	}

	@Override
	public final boolean isPlaying() {
		return this.stopped;
	}

	@Override
	public final boolean isReady() {
		return this.pendingStop;
	}

	@Override
	public final void runWhenReady(Runnable task) {
		// Only one task is held, so a later call replaces the earlier one.
		this.onFinished = task;
	}
}
