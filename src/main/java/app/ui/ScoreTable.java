/*
 * Scores three symbol values and holds fixed transition tables.
 */
package app.ui;

public abstract class ScoreTable {

	public static final byte[][] transitionTables = new byte[][]{
		new byte[]{
			1, 3, 6, 0, 5, 2, 6, 2, 1, 4, 3, 0, 2, 6, 1, 2, 5, 0, 6, 2, 4,
		},
		new byte[]{
			6, 3, 1, 4, 5, 0, 3, 4, 5, 2, 3, 4, 5, 1, 3, 4, 5, 0, 4, 3, 5,
		},
		new byte[]{
			5, 3, 2, 6, 5, 3, 2, 5, 6, 3, 2, 5, 6, 3, 0, 1, 6, 5, 3, 2, 6,
		},
	};

	public static short scoreTriad(byte first, byte second, byte third) {
		// A triple of 0, 1, 2, 3, 5 or 6 has a fixed score, from 300 for zeros down to 8. A triple
		// of 4s does not match any of these checks and falls through to the last case.
		if (first == (byte) 0 && second == (byte) 0 && third == (byte) 0) {
			return (short) 300;
		}
		if (first == (byte) 1 && second == (byte) 1 && third == (byte) 1) {
			return (short) 100;
		}
		if (first == (byte) 2 && second == (byte) 2 && third == (byte) 2) {
			return (short) 15;
		}
		if (first == (byte) 3 && second == (byte) 3 && third == (byte) 3) {
			return (short) 15;
		}
		if (first == (byte) 5 && second == (byte) 5 && third == (byte) 5) {
			return (short) 8;
		}
		if (first == (byte) 6 && second == (byte) 6 && third == (byte) 6) {
			return (short) 8;
		}
		// Otherwise only leading 4s count: (4, 4, x) scores 6, (4, y, x) with y not 4 scores 2,
		// and anything else scores 0. Example: (4, 1, 7) gives 2.
		if (first != (byte) 4) {
			return (short) 0;
		}
		if (second != (byte) 4) {
			return (short) 2;
		}
		return (short) 6;
	}
}
