/*
 * Sets or clears bit bitIndex of the shared InputFlags.bits to match whether the owner's slot at
 * that index is active.
 */
package app.ui;

public final class BitFlagUpdater implements Runnable {

	public final int bitIndex;
	public final Task owner;

	public BitFlagUpdater(final Task owner, final int bitIndex) {
		this.owner = owner;
		this.bitIndex = bitIndex;
	}

	@Override
	public void run() {
		byte current = InputFlags.bits;
		current = (byte) (current & ~(1 << this.bitIndex));
		if (this.owner.slots[this.bitIndex].control.isActive()) {
			current |= 1 << this.bitIndex;
		} 
		InputFlags.bits = current;
	}

}
