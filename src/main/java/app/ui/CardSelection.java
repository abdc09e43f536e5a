/*
 * Represents a side/slot pair and interns every pair with side 0–14 and slot 0–5 in a table, so of
 * and fromByte return shared instances, with NONE for (-1,-1). fromByte and toByte convert to and
 * from one byte, with the side in the low nibble, the slot in the high nibble and 15 standing for
 * -1. equals and hashCode compare by value, so instances built with the public constructor still
 * match the interned ones.
 */
package app.ui;

public final class CardSelection {

	public static final CardSelection[][] table = new CardSelection[0x0f][0x06];
	public static final CardSelection NONE;
	public final byte side;
	public final byte slot;
	/** The battle screen hides its catch-mode action button while this is 1; nothing in the code sets it. */
	public byte status;

	static {
		for (byte h = 0; h < table.length; ++h) {
			for (byte l = 0; l < table[h].length; ++l) {
				table[h][l] = new CardSelection(h, l);
			}
		}

		NONE = new CardSelection((byte) -1, (byte) -1);
	}

	public CardSelection(byte high, byte low) {
		this.side = high;
		this.slot = low;
	}

	/**
	 * A side of -128 is read as row 0; any other out-of-range pair throws, except exactly (-1,-1).
	 */
	public static CardSelection of(byte high, byte low) {
		byte row = high;
		if (row == -128) row = 0;
		if (row < 0 || row >= table.length || low < 0 || low >= table[row].length) {
			if (row == -1 && low == -1) return NONE;
			throw new IllegalStateException("Out of range: " + high + " " + low);
		}
		return table[row][low];
	}

	public static CardSelection fromByte(byte packed) {
		// Example: 0x21 gives slot 2 and side 1, so table[1][2]; 0xFF gives (-1,-1) and so NONE.
		byte selectedLow = (byte) (packed >> 4 & 0x0f);
		byte selectedHigh = (byte) (packed & 0x0f);
		if (selectedHigh == 15) selectedHigh = -1;
		if (selectedLow == 15) selectedLow = -1;
		return of(selectedHigh, selectedLow);
	}

	/** SessionSettingsLoader's name for fromByte: the side and slot packed in one byte. */
	public static CardSelection of(byte packed) {
		return fromByte(packed);
	}

	public final byte getHigh() {
		return this.side;
	}

	public final byte getLow() {
		return this.slot;
	}

	public final byte toByte() {
		// NONE packs to 0xFF, so fromByte(NONE.toByte()) returns NONE again.
		return (byte) (this.side & 0x0f | this.slot << 4);
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof CardSelection)) return false;
		CardSelection chosenCard = (CardSelection) other;
		return this.side == chosenCard.side && this.slot == chosenCard.slot;
	}

	@Override
	public final int hashCode() {
		return 12 + CardSelection.class.hashCode() + this.toByte();
	}
}
