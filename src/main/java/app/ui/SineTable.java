/*
 * Fills a 16384-entry sine table over one full turn, each sampled at its step's midpoint.
 */
package app.ui;

public abstract class SineTable {

	public static final float[] sineTable = new float[16384];

	static {
		for (int i = 0; i < 16384; i++) {
			sineTable[i] = (float) Math.sin(((float) i + 0.5f) * (1.0f / 16384.0f) * 6.2831855f);
		}
		// exact values at the quarter turns
		sineTable[0] = 0.0f;
		sineTable[4096] = 1.0f;
		sineTable[8192] = 0.0f;
		sineTable[12288] = -1.0f;
	}
}
