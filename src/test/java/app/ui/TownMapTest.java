package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.stub.GameService;
import app.stub.World;
import org.junit.jupiter.api.Test;

/**
 * The town map: a server script (command 5) opens the town map window on the HUD; closing it
 * answers the script on its slot.
 */
class TownMapTest {
    @Test
    void theScriptsTownMapOpensAndItsClosingAnswersTheScript() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        GameService game = InWorld.server.games.stream().filter(g -> g.inWorld() != null).findFirst().get();
        long id = game.inWorld().id;
        int closed = InWorld.server.world.townMapsClosed.getOrDefault(id, 0);
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("//townmap");
        chat.send();
        InWorld.pumpUntil(() -> hud.questWindow != null);
        QuestWindow map = hud.questWindow;
        assertSame(hud, map.parent);

        map.closeButton.fireClick();
        assertNull(hud.questWindow);
        assertNull(map.parent);
        InWorld.pumpUntil(() -> InWorld.server.world.townMapsClosed.getOrDefault(id, 0) == closed + 1);
    }
}
