package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The game menu out of a game: resume, finish and exit; the arrow keys stop at the ends and confirm presses the chosen button. In the game: all six entries. */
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

    /** In the world with the HUD hidden, the game-menu key opens the menu in full: its website entry opens the site, its log-out the login form. */
    @Test
    void inTheWorldTheKeyOpensTheMenuWhoseWebsiteAndLogOutRun() throws Exception {
        InWorld.client();
        GameRoot root = InWorld.root;
        // As the launcher made it: the world took the main screen's place.
        root.platform = new MainScreen(root);
        boolean hidden = GameConfig.hudHidden;
        DisplayManager browser = ServiceRegistry.displayManager;
        String[] opened = new String[1];
        ServiceRegistry.displayManager = url -> {
            opened[0] = url;
            return true;
        };
        Settings.websiteUrl = "http://127.0.0.1/site";
        // Hidden as the player hides it (H): the HUD's parts, its bar among them, go out of sight.
        if (!hidden) {
            root.handleEvent(key(GameConfig.hideGuiKey));
        }
        try {
            // A second press opens no menu of the hidden bar: the game menu keeps the keys, and X closes it.
            assertTrue(root.handleEvent(key(GameConfig.gameMenuKey)));
            root.handleEvent(key(GameConfig.gameMenuKey));
            assertTrue(root.handleEvent(key(GameConfig.keyB)));
            assertNull(root.overlay);
            // Nor once H under the open menu shows the HUD and its bar again.
            assertTrue(root.handleEvent(key(GameConfig.gameMenuKey)));
            root.handleEvent(key(GameConfig.hideGuiKey));
            assertTrue(root.hud.bottomBar.isShowing());
            root.handleEvent(key(GameConfig.gameMenuKey));
            assertTrue(root.handleEvent(key(GameConfig.keyB)));
            assertNull(root.overlay);
            root.handleEvent(key(GameConfig.hideGuiKey));

            assertTrue(root.handleEvent(key(GameConfig.gameMenuKey)));
            GameMenuPanel menu = (GameMenuPanel) root.overlay;
            assertEquals(6, menu.buttons.size());
            ((Button) menu.buttons.get(3)).fireClick();
            assertEquals("http://127.0.0.1/site", opened[0]);
            assertNull(menu.parent);
            assertNull(root.overlay);

            assertTrue(root.handleEvent(key(GameConfig.gameMenuKey)));
            ((Button) ((GameMenuPanel) root.overlay).buttons.get(4)).fireClick();
            root.findOpen(ConfirmDialog5.class).confirmButton.fireClick();
            InWorld.pumpUntil(() -> GameGlobals.versionInfo == null);
            assertSame(root.platform, root.currentScreen());
            assertTrue(root.platform.form.isVisible());
        } finally {
            GameConfig.hudHidden = hidden;
            ServiceRegistry.displayManager = browser;
            Settings.websiteUrl = "";
        }
    }

    private static Event2 key(int keyCode) {
        Event2 event = new Event2();
        event.type = Event2.KEY_PRESSED;
        event.keyCode = keyCode;
        return event;
    }

    private static boolean press(GameMenuPanel menu, int keyCode) {
        Event2 event = new Event2();
        event.type = Event2.KEY_PRESSED;
        event.keyCode = keyCode;
        return menu.handleEvent(event);
    }
}
