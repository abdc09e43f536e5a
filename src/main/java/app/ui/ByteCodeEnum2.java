/*
 * Wraps a single byte code and, at class load, builds fourteen instances with codes 0 through 13
 * and registers each in a shared map keyed by its code, so callers resolve a code to its instance
 * through codeMap rather than by holding the locals.
 */
package app.ui;

public final class ByteCodeEnum2 {
	/**
	 * Filled once in the static block; lookups by code 0 to 13 find the matching instance.
	 */
	public static final IntMap codeMap;
	public final byte code;
	
	public ByteCodeEnum2(final byte code) {
		this.code = code;
	}
	
	static {
		final ByteCodeEnum2 completion = new ByteCodeEnum2((byte) 0);
		final ByteCodeEnum2 selfChoice = new ByteCodeEnum2((byte) 1);
		final ByteCodeEnum2 transmigration = new ByteCodeEnum2((byte) 2);
		final ByteCodeEnum2 vsBattle = new ByteCodeEnum2((byte) 3);
		final ByteCodeEnum2 duplication = new ByteCodeEnum2((byte) 4);
		final ByteCodeEnum2 cannonSuccessor = new ByteCodeEnum2((byte) 5);
		final ByteCodeEnum2 flip = new ByteCodeEnum2((byte) 6);
		final ByteCodeEnum2 discard = new ByteCodeEnum2((byte) 7);
		final ByteCodeEnum2 discardOpponent = new ByteCodeEnum2((byte) 8);
		final ByteCodeEnum2 discardImmutable = new ByteCodeEnum2((byte) 9);
		final ByteCodeEnum2 complexity = new ByteCodeEnum2((byte) 10);
		final ByteCodeEnum2 inevitable = new ByteCodeEnum2((byte) 11);
		final ByteCodeEnum2 cannonPrecursor = new ByteCodeEnum2((byte) 12);
		final ByteCodeEnum2 thirteenth = new ByteCodeEnum2((byte) 13);
		final ByteCodeEnum2[] values = { completion, selfChoice, transmigration, vsBattle, duplication, cannonSuccessor, flip, discard, discardOpponent, discardImmutable, complexity, inevitable, cannonPrecursor, thirteenth };
		codeMap = new IntMap();
		// Entries are put in array order, which is also ascending code order.
		final ByteCodeEnum2[] copy = values.clone();
		for (int length = copy.length, i = 0; i < length; ++i) {
			final ByteCodeEnum2 byteCodeEnum2 = copy[i];
			ByteCodeEnum2.codeMap.put(byteCodeEnum2.code, byteCodeEnum2);
		}
	}
}
