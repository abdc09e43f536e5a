/*
 * Lookup tables from an enum constant to a small case number (1 to n), filled once in the static
 * block; slots left unset stay 0. indexCases is keyed by IndexedKind's index field, the other
 * table by CaseKind's ordinal.
 */
package app.ui;

// case numbers for switches over IndexedKind and CaseKind
public abstract class EnumMaps2 {
	
	public static final int[] $SwitchMap$app$ui$CaseKind;
	public static final int[] indexCases;
	
	static {
		// Sized from the length of IndexedKind.VALUES, so every valid index has a slot.
		int[] cases = indexCases = new int[IndexedKind.VALUES.clone().length];
		try {
			// Each NoSuchFieldError catch leaves that slot 0 when a constant is absent, instead of
			// failing class initialization.
			cases[IndexedKind.FIRST.index] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			indexCases[IndexedKind.SECOND.index] = 2;
		} catch (NoSuchFieldError e) {}
		int[] kindCases = $SwitchMap$app$ui$CaseKind = new int[CaseKind.values().length];
		try {
			kindCases[CaseKind.FIRST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$CaseKind[CaseKind.SECOND.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$CaseKind[CaseKind.THIRD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$CaseKind[CaseKind.FOURTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$CaseKind[CaseKind.FIFTH.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$ui$CaseKind[CaseKind.SIXTH.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
	
}
