package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The ranked list's order: pinned entries first, then the higher level (or rank), score and order. */
class SortByAxisTest {

    private static RankedEntry entry(boolean pinned, int level, int rank, int score, int order) {
        RankedEntry e = new RankedEntry();
        e.pinned = pinned;
        e.level = level;
        e.rank = rank;
        e.score = score;
        e.order = order;
        return e;
    }

    @Test
    void pinnedFirstThenHigherKeys() {
        RankedEntry low = entry(false, 10, 9, 5, 1);
        RankedEntry high = entry(false, 20, 1, 0, 0);
        RankedEntry pinned = entry(true, 1, 1, 0, 0);
        RankedEntry sameLevelMoreScore = entry(false, 10, 0, 9, 0);
        List<RankedEntry> list = new ArrayList<>(Arrays.asList(low, high, pinned, sameLevelMoreScore));
        list.sort(new SortByAxis(false));
        assertEquals(Arrays.asList(pinned, high, sameLevelMoreScore, low), list);
        // By rank the level no longer counts: rank 9 leads the unpinned entries.
        list.sort(new SortByAxis(true));
        assertEquals(Arrays.asList(pinned, low, high, sameLevelMoreScore), list);
    }
}
