package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Choose a character and enter the world: the HUD takes the character select's place and the game connection is in the game. */
class EnterWorldTest {
    @Test
    void theChosenCharacterEntersTheWorld() throws Exception {
        GameHandler client = InWorld.client();
        assertEquals(ConnectionState.IN_GAME, client.getConnectionState());
        assertSame(InWorld.root.hud, InWorld.root.currentScreen());
        assertEquals("Ash", InWorld.server.whereabouts.get("alice").name);
        assertSame(client.getSlot(Config.PARTY), client.primarySlot);
    }
}
