package app.ui;

/**
 * A byte buffer of 2304 bytes per chunk together with a table of per-chunk offsets.
 */
public final class ChunkTable2 {

	/** The shared byte buffer. */
	public final byte[] buffer;
	/** Offsets of the chunks. */
	public final int[] offsets;
	/** Number of chunks. */
	public final int ringCount;

	/**
	 * Creates a table for the given number of chunks.
	 *
	 * @param ringSize number of chunks
	 */
	public ChunkTable2(int ringSize) {
		this.ringCount = ringSize;
		this.buffer = new byte[ringSize * 2304];
		this.offsets = new int[ringSize];
		this.reset();
	}

	/**
	 * Returns the common buffer used by this table.
	 */
	public final byte[] getBuffer() {
		return this.buffer;
	}

	/**
	 * Restores the default offsets and returns how far the last offset was from its default.
	 */
	public final int reset() {
		try {
			// The value is computed from the old offsets before finally overwrites them. With 4
			// chunks the default last offset is 6, so an old value of 10 returns 4. ringCount must
			// be at least 1.
			return this.offsets[this.ringCount - 1] - ((this.ringCount - 1) * 2);
		} finally {
			for (int dms = 0, density = this.ringCount; dms < density; dms++) {
				this.offsets[dms] = dms * 2;
			}
		}
	}
}
