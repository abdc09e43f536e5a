/*
 * Fixed table of five modes whose index equals their code; the static block fills BY_CODE so a
 * byte code can be looked up.
 */
package app.ui;

public final class ChannelMode {

	public static final ChannelMode MODE_1;

	public static final ChannelMode MODE_2;

	public static final ChannelMode MODE_3;

	public static final ChannelMode MODE_4;

	/**
	 * MODE_1 to MODE_4 are assigned inside this initializer, so they are the same objects held in
	 * VALUES; the code-0 entry has no named constant.
	 */
	public static final ChannelMode[] VALUES = new ChannelMode[] {

		new ChannelMode(0, 0),
		MODE_1 = new ChannelMode(1, 1),
		MODE_2 = new ChannelMode(2, 2),
		MODE_3 = new ChannelMode(3, 3),
		MODE_4 = new ChannelMode(4, 4)
	};

	public static final IntMap BY_CODE = new IntMap();

	public final byte code;

	public final int index;

	public ChannelMode(int index, int code) {
		this.index = index;
		this.code = (byte)code;
	}

	static {
		// BY_CODE is initialized before this block runs because its declaration comes earlier in
		// the source.
		for (ChannelMode mode : VALUES.clone()) {
			BY_CODE.put(mode.code, mode);
		}
	}
}
