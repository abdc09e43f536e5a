package app.ui;

public final class Phase {


	public static final Phase ZERO = new Phase(0);
	public static final Phase ONE = new Phase(1);
	public static final Phase TWO = new Phase(2);
	public static final Phase[] VALUES = new Phase[] { ZERO,ONE,TWO };
	public final int code;
	public Phase(int code) {
		this.code=code;
	}
	/**
	 * Maps this phase's entry in PhaseTable.flags to a flag value: 1 becomes 11, 2 becomes 3, and
	 * any other entry becomes -1. A code outside the table's range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final byte toFlag() {
		switch(PhaseTable.flags[code]) {

		case 1:
			return 11;
		case 2:
			return 3;
		default:
			return -1;
		}
	}

}
