/*
 * Covers two helpers of EpisodeInfo. floorLog turns a match index and an entrant count into the
 * round that match belongs to. getPage returns a page from the pages array, or null for an index
 * outside it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The tournament bracket the stats window and EntryLoader build: rounds of matches. */
class TournamentBracketTest {

    @Test
    void matchesFallIntoRounds() {
        // 8 entrants: matches 0-3 are round 0, 4-5 round 1, 6 the final.
        short[] expected = {0, 0, 0, 0, 1, 1, 2};
        // Each match index from 0 to 6 is checked against the round listed for it in expected.
        for (short i = 0; i < expected.length; i++) {
            assertEquals(expected[i], EpisodeInfo.floorLog(i, (short) 8));
        }
        // With two entrants there is one match, the final, and it is round 0.
        assertEquals(0, EpisodeInfo.floorLog((short) 0, (short) 2));
    }

    @Test
    void pagesOutsideTheBracketAreAbsent() {
        EpisodeInfo episode = new EpisodeInfo(CacheKey2.ZERO, (byte) 0, (byte) 0, "cup", (short) 4, (short) 0,
                (short) 0, null, 0L, (byte) 0, 0, (byte) 0, false, false);
        // One page only: index 0 is present, and both 1 and -1 fall outside the array.
        episode.pages = new ActionSlot[] {new ActionSlot((short) 0, (short) 0)};
        assertEquals((short) 0, episode.getPage((short) 0).typeId);
        assertNull(episode.getPage((short) 1));
        assertNull(episode.getPage((short) -1));
    }
}
