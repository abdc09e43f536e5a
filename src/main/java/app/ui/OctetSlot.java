package app.ui;

/** Indexes an 8-bit field inside a 32-bit packed value. The mask isolates the octet at that position and the shift lines it up at the LSB (already 0 for D). */
public enum OctetSlot {
	OCTET_A(0), OCTET_B(1), OCTET_C(2), OCTET_D(3);

	public final int shift;
	public final int mask;

	OctetSlot(int index) {
		this.shift = 24 - (index << 3);
		this.mask = 0xFF000000 >>> (index << 3);
	}
}
