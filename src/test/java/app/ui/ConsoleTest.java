package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;

/** The developer console: its key opens it on the HUD, a line entered there runs a console command and the window shows what it printed. */
class ConsoleTest {
    @Test
    void theConsoleKeyOpensTheConsoleWhoseLinesRunCommands() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, true);
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, false);
        ConsoleWindow console = (ConsoleWindow) hud.console;

        boolean mini = Console.instance.miniMode;
        console.input.setText("mini");
        ui.keyEvent(Input.Keys.ENTER, (char) 0, true);
        assertEquals(!mini, Console.instance.miniMode);
        assertEquals("", console.input.getText());
        console.input.setText("nosuch");
        ui.keyEvent(Input.Keys.ENTER, (char) 0, true);
        assertTrue(console.output.getText().endsWith("Command nosuch not found"));

        console.closeButton.fireClick();
        assertNull(hud.console);
    }

    /** Themed, more lines than the console holds: the input line stays in the window and the newest line in sight above it. */
    @Test
    void theNewestLineStaysInSightAboveTheInputLine() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = HudTest.themed();
        try {
            HudTest.press(Input.Keys.GRAVE);
            ConsoleWindow console = (ConsoleWindow) hud.console;
            for (int i = 0; i < 30; i++) {
                console.input.setText("nosuch" + i);
                HudTest.press(Input.Keys.ENTER);
            }
            ui.update();
            TextLabel output = console.output;
            assertTrue(console.input.y + console.input.height <= console.y + console.height, console.input.y + " outside " + console.height);
            assertTrue(output.height >= output.getPrefHeight(), output.height + " < " + output.getPrefHeight());
            assertTrue(output.y + output.height <= console.input.y, (output.y + output.height) + " > " + console.input.y);
        } finally {
            ui.themer = null;
            hud.toggleConsole();
        }
    }
}
