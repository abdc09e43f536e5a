package app.ui;

/**
 * Switch map over a SkillType's id for ItemStateWidget's message switch. The code doesn't give the
 * table's entries: the three types without a category take cases in order (NONE 1, FIRST 2 with
 * the primary suit, SECOND 3 with the secondary); every other type takes none.
 */
public final class SkillTypeCases {
    public static final int[] indices = new int[SkillType.VALUES.length];

    static {
        indices[SkillType.NONE.getId()] = 1;
        indices[SkillType.FIRST.getId()] = 2;
        indices[SkillType.SECOND.getId()] = 3;
    }
}
