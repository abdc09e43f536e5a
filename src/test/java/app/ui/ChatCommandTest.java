package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Which typed chat line runs a slash command: its name alone, or its name and arguments. */
class ChatCommandTest {
    @Test
    void matchesTheNameWithOrWithoutArgumentsInAnyCase() {
        assertTrue(Option.matches("/r", "/r"));
        assertTrue(Option.matches("/R Bob hello", "/r"));
        assertTrue(Option.matches("/block someone spamming", "/block"));
    }

    @Test
    void aLongerCommandIsNotTakenForAShorterOne() {
        assertFalse(Option.matches("/reload", "/r"));
        assertFalse(Option.matches("/blocked", "/block"));
        assertFalse(Option.matches("hello /r", "/r"));
    }
}
