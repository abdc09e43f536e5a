package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The game menu out of a game: resume, finish and exit; the arrow keys stop at the ends and confirm presses the chosen button. */
class GameMenuPanelTest {
    @Test
    void downStopsOnExitAndConfirmAsksBeforeTheGameEnds() {
        GameHandler client = GameGlobals.versionInfo;
        GameGlobals.versionInfo = null;
        try {
            GameRoot root = new GameRoot();
            GameMenuPanel menu = new GameMenuPanel(root);
            assertEquals(3, menu.buttons.size());

            for (int i = 0; i < 4; i++) {
                assertTrue(press(menu, GameConfig.keyDown));
            }
            assertSame(menu.buttons.get(2), menu.getSelectedButton());

            assertTrue(press(menu, GameConfig.keyA));
            assertTrue(root.children.stream().anyMatch(child -> child instanceof ConfirmDialog5));
        } finally {
            GameGlobals.versionInfo = client;
        }
    }

    private static boolean press(GameMenuPanel menu, int keyCode) {
        Event2 event = new Event2();
        event.type = Event2.KEY_PRESSED;
        event.keyCode = keyCode;
        return menu.handleEvent(event);
    }
}
