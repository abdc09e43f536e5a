package app.ui;

public final class Value {
	public static final Value ZERO;
	public static final Value ONE;
	public static final Value TWO;
	public static final Value FOUR;
	public static final Value SIX;
	public static final Value EIGHT;
	/**
	 * Maps a code to its Value.
	 */
	public static final IntMap BY_CODE;
	/**
	 * All values in code order.
	 */
	public static final Value VALUES[];
	public final int value;
	public final byte code;

	static {

		ONE = new Value((byte) 1, 1);
		ZERO = new Value((byte) 0, 0);
		TWO = new Value((byte) 2, 2);
		FOUR = new Value((byte) 4, 4);
		SIX = new Value((byte) 6, 6);
		EIGHT = new Value((byte) 8, 8);
		VALUES = new Value[]{ZERO, ONE, TWO, new Value((byte) 3, 3), FOUR, new Value((byte) 5, 5), SIX, new Value((byte) 7, 7), EIGHT};
		BY_CODE = new IntMap();


		Value aptextureload[];
		int j = (aptextureload = (Value[]) VALUES.clone()).length;
		for (int i = 0; i < j; i++) {
			Value aptextureloadi;
			BY_CODE.put((aptextureloadi = aptextureload[i]).code, aptextureloadi);
		}
	}

	/**
	 * The stances HeldItemRenderer names: the code gives them no code, so they take the three
	 * values left unnamed, in the order the renderer first uses them.
	 */
	public static final Value RAISED = VALUES[3], LOWERED = VALUES[5], BOW_SPECIAL = VALUES[7];

	/** The value's place in VALUES (its code), as NameplateWidget's style switch reads it. */
	public final int ordinal() {
		return this.code;
	}

	/**
	 * Argument order is code first, then value.
	 */
	public Value(byte id, int value) {
		this.value = value;
		this.code = id;
	}
}
