package app.ui;

import java.util.Comparator;

public final class SortMode {
	public static final 
	SortMode	NATURAL = new SortMode(0, EntryComparator2.INSTANCE5);

    /**
     * Each entry's position matches its modeCode, 0 to 5, with NATURAL shared as entry 0.
     */
    public static final SortMode[] ALL={ SortMode.NATURAL,
            new SortMode(1, AbComparator.INSTANCE),
            new SortMode(2, LayerComparator.COMPARATOR),
            new SortMode(3, RankComparator.INSTANCE2),
            new SortMode(4, ByPriorityComparator.INSTANCE4),
            new SortMode(5,  SingletonComparator.INSTANCE3) };

	public final int modeCode;
	public final Comparator comparator;

	/**
	 * Every comparator in ALL must be assignable to AbComparator to pass this constructor.
	 */
	public SortMode(int algoType, AbComparator comparatorObj) {
		modeCode = algoType;
		comparator = comparatorObj;
	}
}
