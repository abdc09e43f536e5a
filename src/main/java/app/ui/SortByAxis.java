/*
 * Orders RankedEntry objects with pinned entries first, then by level, or by rank when byRank is
 * set, then by score, then by order, each from highest to lowest.
 */
package app.ui;

import java.util.Comparator;

public final class SortByAxis implements Comparator {
    public final boolean byRank;

    public SortByAxis(boolean byRank) {
        this.byRank = byRank;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        RankedEntry message1 = (RankedEntry) o1;
        RankedEntry message2 = (RankedEntry) o2;
        if (message1.isPinned() != message2.isPinned()) {
            // An unpinned o1 against a pinned o2 gives 1, putting o2 first.
            return (message2.isPinned() ? 1 : 0) - (message1.isPinned() ? 1 : 0);
        }
        int i;
        int j;
        // The condition assigns i and j from the selected field; levels 3 and 7 give 7 - 3 = 4, so
        // the level-7 entry sorts first.
        if (!byRank
                ? (i = message1.level) !=
                (j = message2.level) : (i = message1.rank) !=
                (j = message2.rank)) {
            return j - i;
        }
        i = message1.score;
        j = message2.score;
        if (i != j) {
            return j - i;
        }
        return message2.order - message1.order;
    }
}
