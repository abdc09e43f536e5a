package app.ui;

/**
 * Compacts g[] by removing entries where c[] == 0, then renders the remaining entries in a single batch call.
 */
public final class NonZeroCompactor extends TileRenderer2 {

	public NonZeroCompactor() {
	}

	@Override
	public int compactNonZero(final DecodePacket out, final Object options, final float[][] g, final int[] c, final int len) {
		// Compacts in place: g keeps its order and the slots after write hold stale entries.
		int write = 0;
		for (int read = 0; read < len; read++) {
			if (c[read] != 0) {
				g[write++] = g[read];
			}
		}
		// Nothing is rendered when every c entry is zero.
		if (write == 0) { return 0; }
		return TileRenderer2.renderTiles(out, options, g, write, 1);
	}

}
