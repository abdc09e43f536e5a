/*
 * Built at class load, this table is sized to the number of ResultCode values and maps positions 1
 * to 4 to the same case numbers; every other position stays 0.
 */
package app.ui;

/** Switch lookup table for {@link ResultCode}. */
public abstract class JhOrdinals {
	public static final int[] ordinals;

	static {
		int[] table = new int[((ResultCode[])ResultCode.allValues.clone()).length];

		// A NoSuchFieldError from the ResultCode access skips only that one entry.
		try {
			ResultCode code = ResultCode.NONE;
			table[1] = 1;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ResultCode code = ResultCode.NONE;
			table[2] = 2;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ResultCode code = ResultCode.NONE;
			table[3] = 3;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ResultCode code = ResultCode.NONE;
			table[4] = 4;
		} catch(NoSuchFieldError ignored) {
		}

		ordinals = table;
	}
}
