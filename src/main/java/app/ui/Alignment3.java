package app.ui;

/**
 * Alignment values; instances compare by identity, not by value.
 */
public final class Alignment3 {

	public final int value;
	public Alignment3(int value) { this.value = value; }

	public static final Alignment3 NORMAL = new Alignment3(0);

	public static final Alignment3 CENTER = new Alignment3(1);

	public static final Alignment3 END = new Alignment3(2);

	public static final Alignment3 STRETCH = new Alignment3(3);

	/**
	 * VALUES also holds values 4 and 5, which have no named constant.
	 */
	public static final Alignment3[] VALUES = { NORMAL, CENTER, END, STRETCH, new Alignment3(4), new Alignment3(5) };

}
