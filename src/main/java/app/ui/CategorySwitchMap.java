package app.ui;

/**
 * ActionHandler5's switch map over Category4: the case each category takes (0 is no case). The code
 * doesn't give it; cases 5 and 6 are LIGHT and STACKABLE (their texts follow the ones ItemActionTask
 * shows for them, 200593 and 200614), and the pairs 1-2 and 3-4 take the categories ItemActionTask
 * also gives one text each: STAR and FLAT, HIDDEN and LINKED.
 */
public final class CategorySwitchMap {
    public static final int[] indexes = new int[Category4.VALUES.length];

    static {
        indexes[Category4.STAR.id] = 1;
        indexes[Category4.FLAT.id] = 2;
        indexes[Category4.HIDDEN.id] = 3;
        indexes[Category4.LINKED.id] = 4;
        indexes[Category4.LIGHT.id] = 5;
        indexes[Category4.STACKABLE.id] = 6;
    }
}
