/*
 * Defines six phase constants with byte codes -1 to 4. fromCode maps codes 0 to 4 to their
 * constant and any other code, including -1, to NONE.
 */
package app.ui;

public final class Phase3 {
	
	public static final Phase3 NONE = new Phase3(-1);
	
	public static final Phase3 ZERO = new Phase3(0);
	
	public static final Phase3 ONE = new Phase3(1);
	
	public static final Phase3 TWO = new Phase3((byte) 2);

	public static final Phase3 THREE = new Phase3((byte) 3);
	
	public static final Phase3 FOUR = new Phase3((byte) 4);
	
	public final byte code;
	
	public Phase3(int Code) {
		
		// The int is narrowed to a byte, so -1 stays -1 and small codes keep their value.
		code = ((byte) Code);
		
	}

	public static Phase3 fromCode(byte Code) {

		switch (Code) {

		case 1:

			return ONE;

		case 0:

			return ZERO;

		case 2:

			return TWO;

		case 3:

			return THREE;

		case 4:

			return FOUR;

		}

		return NONE;

	}
	
}
