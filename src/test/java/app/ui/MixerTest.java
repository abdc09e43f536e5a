/*
 * Runs the shared Mixer.INSTANCE over Tone channels that each write one constant level and run out
 * after a set number of fillBuffer calls, so each mixed sample can be predicted from levels and
 * volumes.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mixer that sound players play through: levels, clipping, pausing and leaving the list. */
class MixerTest {
	/** A constant level for a number of frames. */
	static final class Tone extends SoundChannel2 {
		final short level;
		int frames;

		Tone(int level, int frames) {
			super((byte) 0, (short) 1, SizeUnit.PERCENT);
			this.level = (short) level;
			this.frames = frames;
		}

		@Override
		public void setVolume(float volume) {
			this.volume = volume;
		}

		@Override
		public void setSpeed(float speed) {
		}

		@Override
		public int fillBuffer(ByteBuffer buffer, int count) {
			for (int i = 0; i < count; i++) {
				buffer.putShort(level);
			}
			// Counts down once per call, not once per sample, so frames is the number of mixes a
			// Tone lasts.
			frames--;
			return count;
		}

		@Override
		public boolean isFinished() {
			return frames <= 0;
		}

		@Override
		public void dispose() {
		}
	}

	final short[] out = new short[SoundChannel2.FRAME_SIZE];

	@BeforeEach
	void clear() {
		// The mixer is a singleton, so channels left by another test would add to these sums.
		Mixer.INSTANCE.channels.clear();
	}

	@Test
	void mixesByVolumeAndDropsFinishedAndStoppedChannels() {
		// After the three stop() calls the mix gives 1000×0.5 + 1000×1 + 1000×0.25 = 1750 at the
		// first and last sample, and this mix uses up once's only frame.
		Tone once = new Tone(1000, 1), held = new Tone(1000, 10), cut = new Tone(1000, 10);
		once.setVolume(0.5f);
		held.setVolume(1f);
		cut.setVolume(0.25f);
		once.stop();
		held.stop();
		cut.stop();
		Mixer.INSTANCE.mix(out);
		assertEquals(1750, out[0]);
		assertEquals(1750, out[out.length - 1]);

		cut.setMuted(false);
		held.start();
		Mixer.INSTANCE.mix(out);
		// once has played out and cut was stopped: both leave; held is paused and stays.
		assertEquals(0, out[0]);
		assertFalse(Mixer.INSTANCE.channels.contains(once));
		assertFalse(Mixer.INSTANCE.channels.contains(cut));
		assertTrue(once.isPlaying());
		assertTrue(Mixer.INSTANCE.channels.contains(held));

		held.resume();
		Mixer.INSTANCE.mix(out);
		assertEquals(1000, out[0]);
	}

	@Test
	void clipsTheSumToSixteenBits() {
		// Two full-volume tones sum to 60000, above Short.MAX_VALUE, so the sample comes out
		// clipped at 32767 and not wrapped.
		Tone a = new Tone(30000, 5), b = new Tone(30000, 5);
		a.setVolume(1f);
		b.setVolume(1f);
		a.stop();
		b.stop();
		Mixer.INSTANCE.mix(out);
		assertEquals(Short.MAX_VALUE, out[0]);
	}
}
