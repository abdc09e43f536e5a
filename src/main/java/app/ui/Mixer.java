package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The software mixer that SoundChannel2 players play through: stop() registers a channel here and
 * NativeAudio's worker mixes the registered channels into one 10 ms stereo frame at a time.
 */
public final class Mixer {
	public static final Mixer INSTANCE = new Mixer();

	public final Object lock = new Object();
	public final ArrayList<SoundChannel2> channels = new ArrayList<>();
	private final ByteBuffer channelFrame = ByteBuffer.allocate(SoundChannel2.FRAME_SIZE * 2).order(ByteOrder.LITTLE_ENDIAN);
	private final float[] sum = new float[SoundChannel2.FRAME_SIZE];

	/**
	 * Mixes the next frame (FRAME_SIZE interleaved 16-bit samples) into out. A channel that is
	 * stopped or finished leaves the list and runs its onFinished task on the platform thread; a
	 * stop request fades the channel out until its deadline; paused channels keep their place.
	 */
	public void mix(short[] out) {
		java.util.Arrays.fill(sum, 0f);
		synchronized (lock) {
			long now = System.currentTimeMillis();
			for (Iterator<SoundChannel2> it = channels.iterator(); it.hasNext();) {
				SoundChannel2 channel = it.next();
				if (channel.pendingStop && now >= channel.fadeDeadline) {
					channel.stopped = true;
				}
				if (channel.stopped || channel.isFinished()) {
					it.remove();
					channel.stopped = true;
					channel.dispose();
					if (channel.onFinished != null) {
						ServiceRegistry.platformInfo.post(channel.onFinished);
					}
					continue;
				}
				if (channel.paused) {
					continue;
				}
				float gain = channel.volume;
				if (channel.pendingStop) {
					gain *= (channel.fadeDeadline - now) / (float) (channel.fadeDeadline - channel.stopRequestTime);
				}
				channelFrame.clear();
				int count = channel.fillBuffer(channelFrame, SoundChannel2.FRAME_SIZE);
				for (int i = 0; i < count; i++) {
					sum[i] += channelFrame.getShort(i * 2) * gain;
				}
				channel.playedFrames += count / 2;
			}
		}
		for (int i = 0; i < out.length; i++) {
			out[i] = (short) Math.max(-32768, Math.min(32767, sum[i]));
		}
	}
}
