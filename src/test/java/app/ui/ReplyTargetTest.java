package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Whom /r answers: the newest whisper partner, and each further /r name steps to the next one. */
class ReplyTargetTest {
    @Test
    void stepsThroughThePartnersAndWrapsToTheNewest() {
        ChatHistory history = new ChatHistory();
        assertNull(history.nextWhisperTarget(null));
        history.recentWhispers.add("Ann");
        history.recentWhispers.add("Bob");
        history.recentWhispers.add("Cid");
        assertEquals("Ann", history.nextWhisperTarget(" "));
        assertEquals("Bob", history.nextWhisperTarget("ann"));
        assertEquals("Cid", history.nextWhisperTarget("Bob"));
        assertEquals("Ann", history.nextWhisperTarget("Cid"));
        assertEquals("Ann", history.nextWhisperTarget("Zed"));
    }
}
