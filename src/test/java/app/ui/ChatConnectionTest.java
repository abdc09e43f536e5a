package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The chat connection: the world entry hands over the chat token, and the client joins the chat server with it. */
class ChatConnectionTest {
    @Test
    void theClientJoinsTheChatServerWithTheTokenOfItsWorldEntry() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.battleState != null && client.battleState.state == ConnectionState3.AUTHED);
        assertEquals(InWorld.server.chatPort, client.serverEntries[0].index & 0xFFFF);
        InWorld.pumpUntil(() -> InWorld.server.channels.values().stream().anyMatch(links -> !links.isEmpty()));
        assertTrue(InWorld.server.chatTokens.containsValue(InWorld.server.accounts.get("alice")));
    }
}
