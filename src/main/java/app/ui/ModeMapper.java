/*
 * Maps codes 0x24 through 0x2C, in order, to nine ShapeKind values; any other code gives null.
 */
package app.ui;

public abstract class ModeMapper {

	public static ShapeKind fromCode(int code) {
		switch (code) {
			case 0x0000: {
				// Code 0 is outside the range and gives null.
				return null;
			}
			case 0x0024:
				return ShapeKind.AUTO;
			case 0x0025:
				return ShapeKind.ALWAYS;
			case 0x0026:
				return ShapeKind.NEVER;
			// E.g. 0x27, decimal 39, is the fourth code and gives ACCOUNTING.
			case 0x0027:
				return ShapeKind.ACCOUNTING;
			case 0x0028:
				return ShapeKind.ACCOUNTING_ALWAYS;
			case 0x0029:
				return ShapeKind.EXCEPT_ZERO;
			case 0x002A:
				return ShapeKind.ACCOUNTING_EXCEPT_ZERO;
			case 0x002B:
				return ShapeKind.NEGATIVE;
			case 0x002C:
				return ShapeKind.ACCOUNTING_NEGATIVE;
			default:
				return null;
		}
	}
}
