/*
 * Incoming message that read decodes from the reader and apply acts on, turning its fields into an
 * Offer on the client's arena state.
 */
package app.ui;

public final class SetTilePacket extends BaseMessage {
	public byte channel;
	public short col;
	public CacheKey2 kind;
	public short count;
	public short level;
	public byte flags;

	public SetTilePacket() {
		// kind stays CacheKey2.ZERO until read replaces it.
		this.kind = CacheKey2.ZERO;
	}

	@Override
	public final void read() {
		// Fields are read in a fixed order: byte, short, object id, short, short, byte.
		this.channel = this.reader.get();
		this.col = this.reader.getShort();
		this.kind = this.readObjectId();
		this.count = this.reader.getShort();
		this.level = this.reader.getShort();
		this.flags = this.reader.get();
	}

	@Override
	public final void apply() {
		GameClient client = this.getAttachment();
		byte channel = this.channel;
		short col = this.col;
		CacheKey2 kind = this.kind;
		short count = this.count;
		short level = this.level;
		byte flags = this.flags;
		SoundChannel state;
		if ((state = client.arenaState) != null) {
			// The offer is stored at buffers[channel][col] only in stereo mode; an index outside
			// the buffers throws.
			if (state.stereo) {
				state.buffers[channel][col] = new Offer(flags, kind, count, level);
				state.active = true;
			}

			// A packet for the state's own channel calls onEnterWorld whether or not stereo is on.
			if (channel == state.channelId) {
				client.onEnterWorld();
			}
		}
	}
}
