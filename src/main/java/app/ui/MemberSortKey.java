package app.ui;

import java.util.Comparator;

/**
 * MemberTable2's sort columns. The code names them SortKey (here the broker's sort order enum) and
 * doesn't give them: one key for each column of InfoTabModel, in its order (name, saved time, last
 * played), each with the comparator over the rows' PrioritizedItem that the column shows.
 */
public final class MemberSortKey {
	public static final MemberSortKey[] all = {
		new MemberSortKey(0, Comparator.comparing((PrioritizedItem e) -> e.owner.label)),
		new MemberSortKey(1, PriorityComparator.INSTANCE),
		new MemberSortKey(2, Comparator.comparingInt((PrioritizedItem e) -> e.owner.timestamp)) };
	/** The saved-time column: the code doesn't say which key is the default; order 2 shows the newest first. */
	public static final MemberSortKey DEFAULT = all[1];

	public final int key;
	public final Comparator comparator;

	public MemberSortKey(int key, Comparator comparator) {
		this.key = key;
		this.comparator = comparator;
	}
}
