package app.ui;

public final class ContestInfo extends Battle {
	public Kind4 type = Kind4.ZERO;
	public byte stage = 0;
	/** The score ContestScreen shows (at least 1); the code doesn't say what sets it, so it stays 0. */
	public int score;

	/**
	 * Passes fixed defaults for the Battle settings that a contest does not use.
	 */
	public ContestInfo(ActorType sub, TokenType context, MapView map, int regionId, byte difficulty, RuleKind challenge, TagType tag, Config map2DirMappings, RoutineKind itemClassToName, ClauseKey[] skillTypeToModeMappings, byte doubleAttackCount, boolean chaosTurn, BaseActor[] units, Unit[][] brickLayout, AbstractEntityDef[] itemList) {
		super(sub, context, map, regionId, difficulty, (byte)0, challenge, tag, (byte)-1, (short)0, map2DirMappings, false, (byte)-1, (byte)0, itemClassToName, skillTypeToModeMappings, null, Cell2.DEFAULT_CELLS, doubleAttackCount, (byte)0, chaosTurn, units, brickLayout, false, itemList);
	}

	@Override
	public final byte getWaitTime() {
		return 1;
	}

	@Override
	public final short getHeight() {
		// Each of the five contest kinds maps to a fixed height, code 0 lowest; Kind4 is a class,
		// so this cannot be a switch.
		final Kind4 kind = this.type;
		if (kind == Kind4.ZERO) return 392;
		if (kind == Kind4.ONE) return 393;
		if (kind == Kind4.TWO) return 394;
		if (kind == Kind4.THREE) return 395;
		if (kind == Kind4.FOUR) return 396;
		return super.getHeight();
	}

	@Override
	public final Unit getTile(byte x, byte y) {
		// Columns 0 to 3 only; y is not checked against zero, so a negative y throws.
		if (x < 0 || x > 3) return null;
		var a = this.units[x];
		return (y < a.length) ? a[y] : null;
	}

}
