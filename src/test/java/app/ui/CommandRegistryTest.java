/*
 * Enters lines into the shared Console and checks case-insensitive prefix dispatch, the
 * unknown-command message, input clearing and history.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A line entered in the console goes to the first registered command its name starts (any case). */
class CommandRegistryTest {

    private static void enter(Console console, String line) {
        console.input.setText(line);
        // The assertions after each call expect key 66 to submit the input line.
        new ConsoleKeyListener(console).onKey(66);
    }

    @Test
    void dispatchesByNamePrefixOrReportsUnknown() {
        Console console = Console.instance;
        boolean mini = console.miniMode;
        // Upper-case "MINI" still matches and toggles miniMode; the trailing word is taken as an
        // argument.
        enter(console, "MINI now");
        assertEquals(!mini, console.miniMode);
        assertEquals("", console.input.field.text);

        int printed = console.output.lines.size();
        enter(console, "nosuch arg");
        // The unknown name is printed with "default" as its second entry, yet the line still
        // enters history with the index past its end.
        assertArrayEquals(new String[] {"Command nosuch not found", "default"}, console.output.lines.get(printed));
        assertEquals(console.history.size(), console.historyIndex);
        assertTrue(console.history.contains("nosuch arg"));
    }
}
