package app.ui;

/**
 * Describes one entry whose payload meaning depends on its kind: composite entries use pivot Y and
 * three bytes, numeric ones use the long value.
 */
public final class UnitDescriptor {

	public final ObjectKind kind;

	public final boolean hasState() {
		return this.state != ConstraintMode.NONE;
	}

	/** Whether the entry has been claimed (made INACTIVE): FrameStateLoader counts only the others. */
	public final boolean isEmpty() {
		return this.state == ConstraintMode.INACTIVE;
	}

	public ConstraintMode state;

	public final long value;

	public final short pivotX;
	public final short pivotY;

	public final byte primary;
	public final byte secondary;
	public final byte tertiary;

	public ItemInfo info = null;
	public PokemonData data = null;
	public ItemStats settings = null;
	public EntryOptions options = null;

	/**
	 * A mail attachment as MailWindow shows it: a card reward's card (from its monster data), an
	 * item's id and amount (its ItemInfo's type code and count). SchemaReader sets them where it
	 * reads data and info; the code doesn't give them otherwise.
	 */
	public Card card;
	public short itemId;
	public short amount;

	/**
	 * Six short slots are always allocated, whatever the kind.
	 */
	public final short[] extra = new short[6];

	public final CacheKey2 handle;

	public final byte index;

	public final ObjectKind getKind() {return this.kind;}

	public final short getPivotX() {return this.pivotX;}

	public final short getPivotY() {return this.pivotY;}

	public final short requirePivotY() {
		if (this.kind == ObjectKind.COMPOSITE) return this.pivotY;
		// Reading composite fields from any other kind throws rather than returning a default.
		throw new UnsupportedOperationException();
	}

	public final byte requirePrimary() {
		if (this.kind == ObjectKind.COMPOSITE) return this.primary;
		throw new UnsupportedOperationException();
	}

	public final byte requireSecondary() {
		if (this.kind == ObjectKind.COMPOSITE) return this.secondary;
		throw new UnsupportedOperationException();
	}

	public final byte requireTertiary() {
		if (this.kind == ObjectKind.COMPOSITE) return this.tertiary;
		throw new UnsupportedOperationException();
	}

	public final int requireIntValue() {
		// Throws ArithmeticException when the stored long does not fit an int, such as 3000000000.
		if (this.kind == ObjectKind.NUMERIC) return Math.toIntExact(this.value);
		throw new UnsupportedOperationException();
	}

	public final ItemInfo getSpec() {return this.info;}

	public final PokemonData getColumn() {return this.data;}

	public final ItemStats getSettings() {return this.settings;}

	public final EntryOptions getOptions() {return this.options;}

	public UnitDescriptor(CacheKey2 handle, byte index, ConstraintMode state, ObjectKind objectKind, long value, short pivotX, short pivotY, byte primary, byte secondary, byte tertiary) {
		this.handle = handle;
		this.index = index;
		this.state = state;
		this.kind = objectKind;
		this.value = value;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

}
