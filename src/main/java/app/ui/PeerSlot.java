/*
 * Per-peer state for a channel: it starts disconnected, with both indexes at -1 and an empty Bag
 * created with 4.
 */
package app.ui;

public final class PeerSlot {

	public PeerSlot(RomCartridge channel) {
		this.connected = false;
		this.sendIndex = -1;
		this.receiveIndex = -1;
		this.pending = new Bag(4);
		this.channel = channel;
	}

	public final RomCartridge channel;

	public boolean connected;

	public byte sendIndex;

	public byte receiveIndex;

	public final Bag pending;
}
