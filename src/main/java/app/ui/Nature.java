/*
 * A fixed table of 25 natures; each one pairs a raised stat with a lowered stat and a liked flavor
 * with a disliked flavor. Ids 0, 6, 12, 18 and 24 have null in all four slots. VALUES is ordered
 * by id, and the static block indexes it into BY_ID by the byte id. Display names come from the
 * text table at 180000 plus the id.
 */
package app.ui;

public final class Nature {
	public final byte stateId;
	public final Cell2 boostStat;
	public final Cell2 reduceStat;
	public final ByteCodeType
			flavorLike;
	public final ByteCodeType
			flavorDislike;
	/**
	 * The boosted stat under the name BrokerPanel reads it by: null for the neutral natures, whose
	 * tooltip then says they change no stat.
	 */
	public final Cell2 nickname;

	/**
	 * This is also the first entry of VALUES, so BY_ID maps id 0 to this same object.
	 */
	public static final Nature NEUTRAL = new Nature(0, null, null, null, null);


	/**
	 * Array index equals id for every entry, and each stat always goes with the same flavor in
	 * both slots, e.g. ATTACK with ZERO and DEFENSE with FOUR.
	 */
	public static final Nature[] VALUES = new Nature[]{NEUTRAL,
			new Nature(1, Cell2.ATTACK, Cell2.DEFENSE, ByteCodeType.ZERO, ByteCodeType.FOUR),
			new Nature(2, Cell2.ATTACK, Cell2.SPEED, ByteCodeType.ZERO, ByteCodeType.TWO),
			new Nature(3, Cell2.ATTACK, Cell2.SP_ATTACK, ByteCodeType.ZERO, ByteCodeType.ONE),
			new Nature(4, Cell2.ATTACK, Cell2.SP_DEFENSE, ByteCodeType.ZERO, ByteCodeType.THREE),
			new Nature(5, Cell2.DEFENSE, Cell2.ATTACK, ByteCodeType.FOUR, ByteCodeType.ZERO),
			new Nature(6, null, null, null, null),
			new Nature(7, Cell2.DEFENSE, Cell2.SPEED, ByteCodeType.FOUR, ByteCodeType.TWO),
			new Nature(8, Cell2.DEFENSE, Cell2.SP_ATTACK, ByteCodeType.FOUR, ByteCodeType.ONE),
			new Nature(9, Cell2.DEFENSE, Cell2.SP_DEFENSE, ByteCodeType.FOUR, ByteCodeType.THREE),
			new Nature(10, Cell2.SPEED, Cell2.ATTACK, ByteCodeType.TWO, ByteCodeType.ZERO),
			new Nature(11, Cell2.SPEED, Cell2.DEFENSE, ByteCodeType.TWO, ByteCodeType.FOUR),
			new Nature(12, null, null, null, null),
			new Nature(13, Cell2.SPEED, Cell2.SP_ATTACK, ByteCodeType.TWO, ByteCodeType.ONE),
			new Nature(14, Cell2.SPEED, Cell2.SP_DEFENSE, ByteCodeType.TWO, ByteCodeType.THREE),
			new Nature(15, Cell2.SP_ATTACK, Cell2.ATTACK, ByteCodeType.ONE, ByteCodeType.ZERO),
			new Nature(16, Cell2.SP_ATTACK, Cell2.DEFENSE, ByteCodeType.ONE, ByteCodeType.FOUR),
			new Nature(17, Cell2.SP_ATTACK, Cell2.SPEED, ByteCodeType.ONE, ByteCodeType.TWO),
			new Nature(18, null, null, null, null),
			new Nature(19, Cell2.SP_ATTACK, Cell2.SP_DEFENSE, ByteCodeType.ONE, ByteCodeType.THREE),
			new Nature(20, Cell2.SP_DEFENSE, Cell2.ATTACK, ByteCodeType.THREE, ByteCodeType.ZERO),
			new Nature(21, Cell2.SP_DEFENSE, Cell2.DEFENSE, ByteCodeType.THREE, ByteCodeType.FOUR),
			new Nature(22, Cell2.SP_DEFENSE, Cell2.SPEED, ByteCodeType.THREE, ByteCodeType.TWO),
			new Nature(23, Cell2.SP_DEFENSE, Cell2.SP_ATTACK, ByteCodeType.THREE, ByteCodeType.ONE),
			new Nature(24, null, null, null, null)};

	public static final IntMap BY_ID;

	static {
		// The loop walks a shallow clone, so BY_ID holds the same Nature objects as VALUES.
		Nature[] value = VALUES.clone();
		BY_ID = new IntMap();
		for (Nature natureEntry : value) {
			BY_ID.put(natureEntry.stateId, natureEntry);
		}
	}

	public Nature(int stateId, Cell2 boostStat, Cell2 reduceStat, ByteCodeType flavorLike,
	               ByteCodeType flavorDislike) {
		// The int is narrowed to a byte; ids 0 to 24 fit unchanged.
		this.stateId = (byte) stateId;
		this.boostStat = boostStat;
		this.nickname = boostStat;
		this.reduceStat = reduceStat;
		this.flavorLike = flavorLike;
		this.flavorDislike = flavorDislike;
	}

	public static void selectById(byte stateId) {
		Nature nature = (Nature) BY_ID.get(stateId);
	}

	public byte getId() {
		return stateId;
	}

	public String getDisplayName() {
		// The text key is the id plus 180000, e.g. id 5 reads key 180005.
		return Text.get(stateId + 180000);
	}

	/**
	 * Returns boostStat.
	 */
	public Cell2 getBoostStat() {
		return boostStat;
	}

	public ByteCodeType getFlavorLike() {
		return flavorLike;
	}

	public ByteCodeType getFlavorDislike() {
		return flavorDislike;
	}

	@Override
	public String toString() {
		// When the text table lacks the key, this falls back to Object's default string;
		// getDisplayName does not check the table first.
		return Text.table.contains(180000 + stateId) ? Text.get(stateId + 180000) : super
				.toString();
	}
}
