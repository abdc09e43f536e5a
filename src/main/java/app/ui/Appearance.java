package app.ui;

public final class Appearance {
	public final BoardState baseStats;
	public final BoardState derivedStats;
	public byte mode;
	public ColorVariant[] cachedEffects = new ColorVariant[EquipSlot.all.length];
	public final Animator[] modifiers = Animator.createAll();
	public boolean dirty;
	/** The pose a large portrait is drawn in (AvatarRenderCache); the code doesn't give what sets it. */
	public byte pose;
	/** Logged beside the body sheet (CharacterRenderer); the code doesn't give what sets it. */
	public byte gender;

	public Appearance(final byte mode, final BoardState baseStats) {
		this.mode = mode;
		this.baseStats = baseStats;
		this.derivedStats = new BoardState(baseStats);
	}

	public final BoardState getBaseStats() {
		return this.baseStats;
	}

	public final BoardState getDerivedStats() {
		return this.derivedStats;
	}

	/**
	 * Starts from the base value; the MoveTable result replaces it only when the flag is positive
	 * and the result is above NONE.
	 */
	public final short computeStat(final EquipSlot slot) {
		short value = this.baseStats.values[slot.index];
		byte flag;
		if ((flag = this.baseStats.flags[slot.index]) > 0) {
			// The lookup is run twice with the same arguments, once to test and once to take the
			// value.
			if (MoveTable.findNextMove(flag, slot, value) > MoveTable.NONE) {
				value = MoveTable.findNextMove(flag, slot, value);
			}
		}
		return value;
	}

	/**
	 * Results are cached per slot index, so a later change to the base kinds is not seen once a
	 * slot has been filled.
	 */
	public final ColorVariant getEffects(final EquipSlot slot) {
		final ColorVariant[] cached;
		if ((cached = this.cachedEffects)[slot.index] != null) {
			return cached[slot.index];
		}
		final ColorVariant effect;
		final ColorVariant colorVariant;
		cached[slot.index] = (effect = ColorVariant.fromId(this.baseStats.kinds[slot.index]));
		colorVariant = effect;
		return colorVariant;
	}
}
