package app.ui;

/**
 * Holds a fixed case number for each mode constant; entries left unset stay 0, and every index
 * written must be below the number of mode values.
 */
public abstract class ModeIndexTable {

	/**
	 * Case index for each {@link Mode} constant, looked up by the constant's index.
	 */
	public static final int[] modeIndex;
	static {
		// The array length is the number of mode values, so each constant's index has a slot.
		modeIndex = new int[Mode.VALUES.clone().length];
		// The field is read so that a missing constant only skips its own entry.
		try { Mode constant = Mode.FIRST; modeIndex[9] = 1; } catch (NoSuchFieldError ex) { }
		try { modeIndex[Mode.SECOND.index] = 2; } catch (NoSuchFieldError ex) { }
		try { modeIndex[Mode.THIRD.index] = 3; } catch (NoSuchFieldError ex) { }
		try { Mode constant = Mode.FIRST; modeIndex[3] = 4; } catch (NoSuchFieldError ex) { }
		try { Mode constant = Mode.FIRST; modeIndex[4] = 5; } catch (NoSuchFieldError ex) { }
		try { Mode constant = Mode.FIRST; modeIndex[6] = 6; } catch (NoSuchFieldError ex) { }
		try { Mode constant = Mode.FIRST; modeIndex[7] = 7; } catch (NoSuchFieldError ex) { }
		try { Mode constant = Mode.FIRST; modeIndex[8] = 8; } catch (NoSuchFieldError ex) { }
	}

}
