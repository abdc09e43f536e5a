package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Wait in the login queue: a full game server queues the login, shows its place, and lets it in when a place frees. */
class LoginQueueTest {
    @Test
    void aFullServerQueuesTheLoginUntilAPlaceFrees() throws Exception {
        GameHandler first = InWorld.client();
        InWorld.server.capacity = InWorld.server.playing.size();
        try {
            GameRoot root = InWorld.show();
            LoginConfig.username = "alice";
            LoginConfig.password = "secret";
            new ExitRunnable(root).run();
            InWorld.pumpUntil(() -> root.queuePanel != null);
            QueueStatusPanel panel = root.queuePanel;
            assertSame(root, panel.parent);
            assertEquals(Text.get(1076) + " 1/1", panel.queueLabel.getText());
            assertEquals(ConnectionState.CONNECTED, GameGlobals.versionInfo.getConnectionState());

            // The player in the world leaves: the queued login goes on to the character select.
            first.connection.closeConnection();
            InWorld.pumpUntil(() -> root.characterScreen != null);
            assertNull(panel.parent);
            assertNull(root.queuePanel);
            root.characterScreen.slotButtons[0].fireClick();
            InWorld.pumpUntil(() -> root.hud != null);
        } finally {
            InWorld.server.capacity = Integer.MAX_VALUE;
        }
    }
}
