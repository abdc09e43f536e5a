/*
 * Converts operand codes 1 to 9 to one-letter names and back; the two methods are inverses, so
 * code 3 gives "f" and "f" gives 3.
 */
package app.ui;

public abstract class PluralOperand {

	public static String operandToString(int i) {
		switch (i) {
			case 1 : // '\001'
				return "n";

			case 2 : // '\002'
				return "i";

			case 3 : // '\003'
				return "f";

			case 4 : // '\004'
				return "t";

			case 5 : // '\005'
				return "v";

			case 6 : // '\006'
				return "w";

			case 7 : // '\007'
				return "e";

			case 8 : // '\b'
				return "c";

			case 9 : // '\t'
				return "j";
		}
		// Codes outside 1 to 9 yield the string "null" instead of throwing.
		return "null";
	}

	public static int operandFromString(String s) {
		// A null name throws NullPointerException; any unknown name throws
		// IllegalArgumentException carrying that name.
		if (s == null) {
			throw new NullPointerException("Name is null");
		}
		if (s.equals("n")) {
			return 1;
		}
		if (s.equals("i")) {
			return 2;
		}
		if (s.equals("f")) {
			return 3;
		}
		if (s.equals("t")) {
			return 4;
		}
		if (s.equals("v")) {
			return 5;
		}
		if (s.equals("w")) {
			return 6;
		}
		if (s.equals("e")) {
			return 7;
		}
		if (s.equals("c")) {
			return 8;
		}
		if (s.equals("j")) {
			return 9;
		} else {
			throw new IllegalArgumentException((new StringBuilder())
				.append("No enum constant com.ibm.icu.text.PluralRules.Operand.").append(s)
				.toString());
		}
	}
}
