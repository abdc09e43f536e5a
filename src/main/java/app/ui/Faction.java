package app.ui;

/**
 * Small value type whose only state is one byte code.
 */
public final class Faction {

	public static final Faction STATE_ZERO;
	public static final Faction STATE_ONE;
	public static final Faction STATE_TWO;

	static {
		STATE_ZERO = new Faction(0);
		STATE_ONE = new Faction(1);
		STATE_TWO = new Faction(2);
	}

	public final byte code;

	public Faction(int state) {
		// Values outside the byte range wrap, for example 300 becomes 44.
		code = (byte) state;
	}
}
