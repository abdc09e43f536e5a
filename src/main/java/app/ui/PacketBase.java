/*
 * Abstract effect that holds a count and an array of cache keys, with its priority fixed at -36.
 */
package app.ui;

public abstract class PacketBase extends Effect {

	public final CacheKey2[] entries;
	public final short count;
	
	public PacketBase(final short count, final CacheKey2[] entries) {
		this.count = count;
		this.entries = entries;
	}

	@Override
	public final byte priority() {
		return -36;
	}

}
