package app.ui;

import java.util.Comparator;

public final class ItemSortMode {
	public static final 
	ItemSortMode	NATURAL = new ItemSortMode(0, EntryComparator2.INSTANCE5);

    /**
     * Each entry's position matches its modeCode, 0 to 5, with NATURAL shared as entry 0.
     */
    public static final ItemSortMode[] ALL={ ItemSortMode.NATURAL,
            new ItemSortMode(1, AbComparator.INSTANCE),
            new ItemSortMode(2, LayerComparator.COMPARATOR),
            new ItemSortMode(3, RankComparator.INSTANCE2),
            new ItemSortMode(4, ByPriorityComparator.INSTANCE4),
            new ItemSortMode(5,  SingletonComparator.INSTANCE3) };

	public final int modeCode;
	public final Comparator comparator;
	/** MemberTable2's names for NATURAL, ALL and modeCode. */
	public static final ItemSortMode DEFAULT = NATURAL;
	public static final ItemSortMode[] all = ALL;
	public final int key;

	/**
	 * Every comparator in ALL must be assignable to AbComparator to pass this constructor.
	 */
	public ItemSortMode(int algoType, AbComparator comparatorObj) {
		modeCode = algoType;
		key = algoType;
		comparator = comparatorObj;
	}
}
