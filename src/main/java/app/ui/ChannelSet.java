/*
 * Builds one TextureFrameSet per channel from a buffer first moved to position subId. Each
 * channel's id is its index plus the context's baseId, or just the index when there is no context.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChannelSet {
	public final TextureFrameSet[] channels;

	public ChannelSet(int subId, int namespace, IdSource context, int channelCount, byte colorModel, ByteBuffer buffer) {
		buffer.position(subId);
		this.channels = new TextureFrameSet[channelCount];

		for(int i = 0; i < channelCount; ++i) {
			this.channels[i] = new TextureFrameSet(i + (context == null?0:context.baseId()),buffer);
		}
	}

	public final TextureFrameSet[] getChannels() {
		return this.channels;
	}
}
