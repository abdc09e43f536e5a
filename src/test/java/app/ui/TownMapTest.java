package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.stub.GameService;
import app.stub.World;
import org.junit.jupiter.api.Test;

/**
 * The town map: a server script (command 5) opens the town map window on the HUD, with a cursor
 * on each place; a cursor clicked names its place, and closing the window answers the script on
 * its slot.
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

        // A place's cursor clicked selects it: its name shows under the map.
        Spec place = map.places.get(3);
        ((TownmapCursor) map.content.children.get(0).children.get(3)).fireClick();
        assertSame(place, map.selected);
        assertEquals(Text.getString(place.nameId), map.placeLabel.getText());

        map.closeButton.fireClick();
        assertNull(hud.questWindow);
        assertNull(map.parent);
        InWorld.pumpUntil(() -> InWorld.server.world.townMapsClosed.getOrDefault(id, 0) == closed + 1);
    }
}
