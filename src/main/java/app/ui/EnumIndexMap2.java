/*
 * Static table sized to MappedKind's value count that sets slots 1 and 2 to 1 and 2. It ignores
 * NoSuchFieldError when MappedKind.FIRST is absent.
 */
package app.ui;

public abstract class EnumIndexMap2 {

	public static final int[] indexMap;

	static {
		indexMap = new int[MappedKind.VALUES.clone().length];

		try {
			MappedKind kind = MappedKind.FIRST;
			indexMap[1] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			MappedKind kind = MappedKind.FIRST;
			indexMap[2] = 2;
		} catch (NoSuchFieldError e) {
		}

	}
}
