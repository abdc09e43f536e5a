/*
 * Wraps a single immutable char and defines the two kind codes, 1 and 2, that isValidKind accepts.
 */
package app.ui;

public final class CharBox {
	
	public static final int TYP_LINE_BREAK = 1;

	public static final int TYP_CLEAR_FLOAT_WEST = 2;
	
	
	public final char value;
	
	public CharBox(final char value) {
		this.value = value;
	}
	
	/**
	 * Any other value, including zero and negatives, gives false.
	 */
	public static boolean isValidKind(int kind) {
		switch(kind) {
		case TYP_LINE_BREAK:
		case TYP_CLEAR_FLOAT_WEST:
			return true;
		}
		return false;
	}
	
	public final char getValue() {
		return this.value;
	}

}
