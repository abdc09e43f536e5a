/*
 * Three fixed tiers with codes 0, 1 and 2, each put into BY_CODE under its code when the class
 * initializes.
 */
package app.ui;

public final class Tier4 {
	public final static Tier4 FIRST = new Tier4((byte) 0);
	public final static Tier4 SECOND = new Tier4((byte) 1);
	public final static Tier4 THIRD = new Tier4((byte) 2);

	public final static IntMap BY_CODE = new IntMap();

	static {
		final Tier4[] values = {FIRST, SECOND, THIRD};
		for (Tier4 tier : values.clone()) {
			BY_CODE.put(tier.code, tier);
		}
	}

	public Tier4(final byte value) {
		code = value;
	}

	public final byte code;
}
