package app.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Co-op scoreboard: /coop_mission_scoreboard typed in chat asks the server, whose answer opens the scoreboard window on the HUD. */
class CoopScoreboardTest {
    @Test
    void theChatCommandOpensTheScoreboardTheServerSends() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.scoreboard = null;
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("/coop_mission_scoreboard");
        chat.send();
        InWorld.pumpUntil(() -> hud.scoreboard != null);
        assertNotNull(hud.scoreboard.statusLabel);
        assertSame(hud, hud.scoreboard.parent);
    }
}
