package app.ui;

/**
 * Small value type whose only state is one byte code.
 */
public final class Faction {

	public static final Faction STATE_ZERO;
	public static final Faction STATE_ONE;
	public static final Faction STATE_TWO;
	/** The battle screen's name for the second raised state (which of the two it means, the code doesn't give). */
	public static final Faction SPECIAL;
	/** SidePanel's name for the unraised state (PlayerData's state while no status is set). */
	public static final Faction NEUTRAL;

	static {
		STATE_ZERO = new Faction(0);
		STATE_ONE = new Faction(1);
		STATE_TWO = new Faction(2);
		SPECIAL = STATE_TWO;
		NEUTRAL = STATE_ZERO;
	}

	public final byte code;

	public Faction(int state) {
		// Values outside the byte range wrap, for example 300 becomes 44.
		code = (byte) state;
	}
}
