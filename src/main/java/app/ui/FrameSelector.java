package app.ui;

/**
 * Abstract base class for selecting a frame from a sequence based on elapsed time
 * with various play modes. Remembers the last frame index and state time, which
 * the random mode uses to keep a frame until the frame number changes.
 */
public abstract class FrameSelector {
	public Object[] frames;

	public final float frameDuration;

	public Alignment3 playMode;

	public int lastFrameIndex;

	public float lastStateTime;

	public FrameSelector(final float frameDuration, final Object... frames) {
		this.playMode = Alignment3.NORMAL;
		this.frameDuration = frameDuration;
		this.setFrames(frames);
	}

	public final Object getFrame(final float stateTime, final boolean looping) {
		Alignment3 saved = this.playMode;
		// The looping flag temporarily switches a non-looping mode to its looping form, or the
		// other way round. The saved mode is restored before returning.
		if (looping && (saved == Alignment3.NORMAL || saved == Alignment3.CENTER)) {
			if (saved == Alignment3.NORMAL) {
				this.playMode = Alignment3.END;
			} else {
				this.playMode = Alignment3.STRETCH;
			}
		} else if (!looping && saved != Alignment3.NORMAL && saved != Alignment3.CENTER) {
			if (saved == Alignment3.STRETCH) {
				this.playMode = Alignment3.CENTER;
			} else {
				this.playMode = Alignment3.END;
			}
		}

		int index;
		if (this.frames.length == 1) {
			index = 0;
		} else {
			float duration = this.frameDuration;
			// Frames advance every frameDuration. For example, a stateTime of 0.25 with a duration
			// of 0.1 gives frame 2.
			int frameNumber = (int)(stateTime / duration);
			switch (this.playMode) {
				case NORMAL:  // stop at the last frame
					index = Math.min(this.frames.length - 1, frameNumber);
					break;
				case END:  // loop
					index = frameNumber % this.frames.length;
					break;
				case PLAY_FROM_START:  // ping-pong loop
					// For a ping-pong run over 4 frames the period is 6, so frame numbers 0 to 5
					// map to 0,1,2,3,2,1. With 1 frame the code takes the single-frame branch
					// above, so this divisor is never 0.
					int animType = frameNumber % (this.frames.length * 2 - 2);
					if (animType >= this.frames.length) {
						animType = this.frames.length - 2 - (animType - this.frames.length);
					}

					index = animType;
					break;
				case PLAY_FROM_END:  // random frame, kept until the frame number changes
					// A new random frame is chosen only when the frame number changes, so repeated
					// calls within one frame give the same frame.
					if ((int)(this.lastStateTime / duration) != frameNumber) {
						int length = this.frames.length;
						java.util.Random random = com.badlogic.gdx.math.MathUtils.random;
						index = (int) random.nextLong(length);
					} else {
						index = this.lastFrameIndex;
					}
					break;
				case CENTER:  // reversed, stops at the first frame
					index = Math.max(this.frames.length - frameNumber - 1, 0);
					break;
				case STRETCH:  // reversed loop
					index = frameNumber % this.frames.length;
					index = this.frames.length - index - 1;
					break;
				default:
					index =  frameNumber;
			}

			this.lastFrameIndex = index;
			this.lastStateTime = stateTime;
		}

		// An out-of-range index, such as a negative one from a negative stateTime, falls back to
		// frame 0.
		if (index < 0 || index >= this.frames.length) {
			index = 0;
		}

		Object result = this.frames[index];
		this.playMode = saved;
		return result;
	}

	public final void setFrames(final Object... value) {
		// The array is kept by reference, not copied.
		this.frames = value;
		int keyFrameCount = this.frames.length;
	}
}
