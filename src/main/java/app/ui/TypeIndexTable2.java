/*
 * Built once at class load, this maps eleven Config constants, by their index, to case numbers 1
 * through 11; indices that are not listed hold 0.
 */
package app.ui;

/** Switch lookup table from {@link Config} indices to case numbers. */
public abstract class TypeIndexTable2 {
	/**
	 * Cloning VALUES only supplies the length, so the table has one slot per Config value.
	 */
	public static final int[] ordinals = new int[((Config[]) Config.VALUES.clone()).length];

	static {
		// A NoSuchFieldError skips just that constant and leaves its slot at 0, while the later
		// ones are still filled.
		try {
			ordinals[Config.FIRST.index] = 1;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.SECOND.index] = 2;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.THIRD.index] = 3;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.FOURTH.index] = 4;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.FIFTH.index] = 5;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.SIXTH.index] = 6;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.SEVENTH.index] = 7;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.EIGHTH.index] = 8;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.NINTH.index] = 9;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.TENTH.index] = 10;
		} catch(NoSuchFieldError ignored) {
		}

		try {
			ordinals[Config.ELEVENTH.index] = 11;
		} catch(NoSuchFieldError ignored) {
		}
	}
}
