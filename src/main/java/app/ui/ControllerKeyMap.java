package app.ui;

public abstract class ControllerKeyMap {
	public static final int[] keyIndex;
	static {
		// Maps Rarity2 ordinals to OpcodeFAEffect's case numbers; a slot left at 0 falls to the default
		// branch. The code doesn't give which kind the one case names: the first kind (plainest value).
		final int[] table = keyIndex = new int[Rarity2.VALUES.length];
		table[Rarity2.COMMON.ordinal] = 1;
	}
}
