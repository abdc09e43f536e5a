package app.ui;

public final class Base64Alphabet {
	/** the alphabet as char. */
	public final char[] encodeTable = new char[64];
	/** index of each character in {@link #encodeTable}, or -1 for characters outside the alphabet. */
	public final byte[] decodeTable = new byte[128];


	public Base64Alphabet(char char62, char char63) {
		int i = 0;

		char i1;
		// Order is A-Z, a-z, 0-9, then the two custom characters, giving indices 0 to 63.
		for(i1 = 65; i1 <= 90; ++i1) {
			this.encodeTable[i++] = i1;
		}

		for(i1 = 97; i1 <= 122; ++i1) {
			this.encodeTable[i++] = i1;
		}

		for(i1 = 48; i1 <= 57; ++i1) {
			this.encodeTable[i++] = i1;
		}

		this.encodeTable[i++] = char62;
		this.encodeTable[i++] = char63;

		for(i1 = 0; i1 < this.decodeTable.length; ++i1) {
			this.decodeTable[i1] = -1;
		}

		// The loop bound '@' is 64, the size of the alphabet; both custom characters must be below
		// 128 to index decodeTable.
		for(i1 = 0; i1 < '@'; ++i1) {
			this.decodeTable[this.encodeTable[i1]] = (byte)i1;
		}

	}
}
