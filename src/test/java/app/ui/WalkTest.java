package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Walk the overworld: the world view shows the player on the map the client holds; a held
 * direction key walks it a cell at a time and the server follows, while no window holds the keys;
 * the other player stands where the server puts it.
 */
class WalkTest {
    @Test
    void aHeldDirectionKeyWalksThePlayerAndTheServerFollowsUnlessAWindowHoldsTheKeys() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        assertTrue(GameGlobals.tutorialState.renderer instanceof MapScreen);
        Entity player = client.entityManager.player;
        assertEquals("Ash", player.label);
        // The stand-in's own player, where the server puts it.
        InWorld.pumpUntil(() -> client.entityManager.findPlayerByName("Wren") != null);
        EntityData wren = client.entityManager.findPlayerByName("Wren").template;
        assertEquals(12, wren.x);
        assertEquals(12, wren.y);
        // The bound key towards the map's middle (right, or left from its right half): earlier
        // tests may have left the player at an edge.
        short x = player.template.x;
        boolean right = x < EntityManager2.BLANK_MAP_SIZE / 2 && client.entityManager.getPlayerTile().getCell(x + 1, player.template.y, 0) != null;
        int key = right ? GameConfig.keyRight : GameConfig.keyLeft;
        int to = right ? x + 2 : x - 2;
        // The keys to the game (the chat line takes them back as the HUD adds its windows).
        InWorld.giveKeysToTheGame();
        // A window that takes the keys (the bag, B) answers the arrows itself: the player stays.
        HudTest.press(GameConfig.bagKey);
        hold(key);
        assertEquals(x, player.template.x);
        HudTest.press(GameConfig.bagKey);
        // So does the game menu (H hides the HUD, Escape opens it), which is no window: its Up and
        // Down move its focus, and it keeps Left and Right, which it doesn't answer. X closes it, H shows the HUD.
        short y = player.template.y;
        boolean down = y < EntityManager2.BLANK_MAP_SIZE / 2 && client.entityManager.getPlayerTile().getCell(x, y + 1, 0) != null;
        HudTest.press(GameConfig.hideGuiKey);
        HudTest.press(GameConfig.gameMenuKey);
        assertTrue(InWorld.root.overlay instanceof GameMenuPanel);
        hold(down ? GameConfig.keyDown : GameConfig.keyUp);
        assertEquals(y, player.template.y);
        hold(key);
        assertEquals(x, player.template.x);
        HudTest.press(GameConfig.keyB);
        assertNull(InWorld.root.overlay);
        HudTest.press(GameConfig.hideGuiKey);
        // Closed, the game has the keys back and the key walks.
        assertNull(InWorld.root.hud.actionBar);
        InWorld.key(key, true);
        InWorld.pumpUntil(() -> {
            // A frame each tenth of a game second.
            Clock.advance(Clock.now + 100);
            InWorld.frame();
            return player.template.x == to;
        });
        InWorld.key(key, false);
        InWorld.frame();
        InWorld.pumpUntil(() -> InWorld.server.whereabouts.get("alice").x == to);
        // A move with no direction of its own (a tile rule's WALK) steps a cell the way the player faces.
        int ahead = right ? to + 1 : to - 1;
        player.pathing.enqueueActions(MoveCommand.WALK);
        InWorld.pumpUntil(() -> {
            Clock.advance(Clock.now + 100);
            InWorld.frame();
            return player.template.x == ahead;
        });
    }

    /** The key held a game second, a frame each tenth of it, and let go. */
    static void hold(int key) {
        InWorld.key(key, true);
        for (int i = 0; i < 10; i++) {
            Clock.advance(Clock.now + 100);
            InWorld.frame();
        }
        InWorld.key(key, false);
        InWorld.frame();
    }
}
