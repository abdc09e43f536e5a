/*
 * Maps the ids of SkillType NONE, FIRST and SECOND to 1, 2 and 3; other ids stay 0, and a missing
 * constant is skipped.
 */
package app.ui;

public abstract class EnumOrdinalMap13 {
	
	public static final int[] ordinals = new int[SkillType.VALUES.clone().length];

	static {
		try {
			ordinals[SkillType.NONE.id] = 1;
		} catch (NoSuchFieldError ignored) {}

		try {
			ordinals[SkillType.FIRST.id] = 2;
		} catch (NoSuchFieldError ignored) {}

		try {
			ordinals[SkillType.SECOND.id] = 3;
		} catch (NoSuchFieldError ignored) {}
	}
	
}
