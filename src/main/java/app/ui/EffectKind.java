package app.ui;

final public class EffectKind {

   public static final EffectKind NONE;
   public static final EffectKind SMALL;

	public static final EffectKind MEDIUM, LARGE, HUGE, TINY, RARE, COMMON, EPIC, LEGENDARY, MYTHIC;
   public static final EffectKind VALUES[];
   public static final IntMap BY_CODE;
		public final int index;
	/** ConfigLoader's name for the index (the kind's name text is 230000 + it). */
	public final int offset;
   public final byte code;
   public final boolean stackable;

	public final boolean tradeable;
	/** AddonUtils' name for the constructor's third flag (stackable here). */
	public final boolean upgradable;

   static {
      NONE = new EffectKind(0, (byte) 0, false, true);
      EffectKind kind1 = new EffectKind(1, (byte) 1, false, true);
      SMALL = new EffectKind(2, (byte) 2, true, true);
      MEDIUM = new EffectKind(3, (byte) 3, true, true);
      LARGE = new EffectKind(4, (byte) 4, false, false);
      HUGE = new EffectKind(5, (byte) 5, true, false);
      TINY = new EffectKind(6, (byte) 6, false, false);
      EffectKind kind7 = new EffectKind(7, (byte) 7, true, false);
      RARE = new EffectKind(8, (byte) 8, false, false);
      EffectKind kind9 = new EffectKind(9, (byte) 9, false, false);
      EffectKind kind10 = new EffectKind(10, (byte) 10, false, false);
      EffectKind kind11 = new EffectKind(11, (byte) 11, false, false);
      COMMON = new EffectKind(12, (byte) 12, false, false);
      EPIC = new EffectKind(13, (byte) 13, false, false);
      LEGENDARY = new EffectKind(14, (byte) 14, false, false);
      MYTHIC = new EffectKind(15, (byte) 15, true, false);
      VALUES = new EffectKind[]{NONE, kind1, SMALL, MEDIUM, LARGE, HUGE, TINY, kind7, RARE, kind9, kind10, kind11, COMMON, EPIC, LEGENDARY, MYTHIC};
      BY_CODE = new IntMap();
      EffectKind aptextureload[];
      int j = (aptextureload = (EffectKind[]) VALUES.clone()).length;
      for (int i = 0; i < j; i++) {
			EffectKind aptextureloadi;
			BY_CODE.put((aptextureloadi = aptextureload[i]).code, aptextureloadi);
		}
	}

	/**
	 * AddonUtils' names for seven kinds. The code doesn't say which kinds they are: SEASONAL is 7,
	 * the kind whose record carries a start and an end month (RecordUpdater's case 7, which its label
	 * shows), LINKED and LINKED_ALT 5 and 6 (loot group cases), and the other four, which carry no
	 * extra data, 8 to 11 in first-use order.
	 */
	public static final EffectKind STACKABLE = VALUES[8], BOUND = VALUES[9], UPGRADE = VALUES[10], UPGRADE_KIT = VALUES[11],
			LINKED = VALUES[5], LINKED_ALT = VALUES[6], SEASONAL = VALUES[7];

	/** ConfigLoader's name for VALUES (it sends the kinds' names in this order). */
	public static final EffectKind[] entries = VALUES;
	/** The names ConfigLoader sends beside the kinds; the code doesn't give them: the stats' (a guess). */
	public static final Cell2[] labels = Cell2.VALUES;

	/** Null for a code that names no kind. */
	public static EffectKind fromCode(byte code) {
		return (EffectKind) BY_CODE.get(code);
	}

	/**
	 * Arguments are index, code, stackable and tradeable in that order.
	 */
	public EffectKind(int v, byte k, boolean b, boolean l) {

		index = v;
		offset = v;
		code = k;
		stackable = b;
		upgradable = b;
		tradeable = l;
	}
}
