package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The battle record a battle reports to: its participants by side, and the report that ends Battle.finishRound's wait. */
class BattleRecordTest {

    @Test
    void rosterCountsBySideAndReportFinishesTheRecord() {
        MapView record = new MapView(Kind.SECOND);
        record.addEntry((byte) 0, (byte) 0, 11, 0);
        record.addEntry((byte) 1, (byte) 0, 12, 0);
        record.addEntry((byte) 1, (byte) 1, 13, 0);
        // The neutral side -128 counts as side 0.
        assertEquals(1, record.session.roster.countFor((byte) -128));
        assertEquals(2, record.session.roster.countFor((byte) 1));
        assertFalse(record.session.finished);

        record.report((byte) 1, (byte) 0, 7, 95);
        assertTrue(record.session.finished);
        assertEquals(1, record.session.winner);
        assertEquals(7, record.session.rounds);
    }
}
