/*
 * Logs out through the HUD's options button, the menu entry found by its title and the confirm
 * dialog, then waits until the global connection info is gone, the connection is closed and the
 * server has dropped the character. It then logs in again on the same root and checks that a new
 * handler and a new HUD take the screen. The find helper walks the widget tree to reach the menu
 * entry.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Log out from the HUD's options menu, then log in again on the same root: a new HUD takes the screen. */
class LogoutReconnectTest {
    @Test
    void logOutFromTheOptionsMenuThenComeBack() throws Exception {
        GameHandler client = InWorld.client();
        GameRoot root = InWorld.root;
        HudScreen hud = root.hud;
        hud.bottomBar.optionsButton.fireClick();
        find(InWorld.area.area, Strings2.getText(1159)).fireClick();
        root.findOpen(ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> GameGlobals.versionInfo == null && client.connection.closed);
        assertNull(hud.parent);
        // Waits until the server no longer lists "alice", so the second login starts after the
        // first session is gone.
        InWorld.pumpUntil(() -> !InWorld.server.whereabouts.containsKey("alice"));

        GameHandler again = InWorld.enter(root);
        assertNotSame(client, again);
        assertEquals(ConnectionState.IN_GAME, again.getConnectionState());
        assertNotSame(hud, root.hud);
        assertSame(root.hud, root.currentScreen());
    }

    /**
     * Searches depth-first, the widget before its children, and returns the first MenuButton whose
     * menu title equals title, or null. The title must not be null.
     */
    static Button find(Widget3 widget, String title) {
        if (widget instanceof MenuButton && title.equals(((MenuButton) widget).menu.title)) {
            return (Button) widget;
        }
        for (Widget3 child : widget.children) {
            Button found = find(child, title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
