package app.ui;

/**
 * Alignment values, also the play modes of FrameSelector (it switches on them); instances compare
 * by identity, not by value.
 */
public enum Alignment3 {

	NORMAL(0),

	CENTER(1),

	END(2),

	STRETCH(3),

	/** Value 4: FrameSelector's ping-pong loop. */
	PLAY_FROM_START(4),

	/** Value 5: FrameSelector's random frame. */
	PLAY_FROM_END(5);

	public final int value;
	Alignment3(int value) { this.value = value; }

	/**
	 * VALUES holds all six, in value order.
	 */
	public static final Alignment3[] VALUES = values();

}
