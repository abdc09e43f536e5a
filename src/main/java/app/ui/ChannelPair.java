/*
 * Holds a four-slot count array and two ScanState buffers created in the constructor.
 */
package app.ui;

public final class ChannelPair {

	public final int[] counts = new int[4];
	public final ScanState[] buffers;

	public ChannelPair() {
		this.buffers = new ScanState[2];
		this.buffers[0] = new ScanState();
		this.buffers[1] = new ScanState();
	}

}
