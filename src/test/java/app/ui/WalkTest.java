package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Walk the overworld: the server shows the player its own character; on a map (a plain one in the
 * place of the cartridge's) a step moves the character one cell and the server follows it.
 */
class WalkTest {
    @Test
    void thePlayersCharacterStepsAcrossTheMapAndTheServerFollows() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        Entity player = client.entityManager.player;
        assertEquals("Ash", player.label);
        EntityData place = player.template;
        client.entityManager.resetCells(new FlatMap(place.type, place.variant, place.subtype, 16), false);
        short x = place.x;
        // A step towards the map's middle (east, or west from its east half): earlier tests may have
        // left the player at an edge, where a step outwards is refused.
        byte facing = (byte) (x < 8 ? 3 : 2);
        int to = x < 8 ? x + 1 : x - 1;
        // Past the waits that earlier moves left: another test's window loop may have set the game
        // clock back to the real time.
        MoveController pathing = player.pathing;
        Clock.advance(Math.max(Clock.now, Math.max(pathing.nextAllowedTime, Math.max(pathing.busyUntil, pathing.lastCommandTime))) + 10_000);
        client.moveAlongPath(facing, false, false);
        if (player.template.x == x) {
            // An idle player facing another way turns first (GameClient.moveAlongPath), then steps.
            Clock.advance(Clock.now + 10_000);
            client.moveAlongPath(facing, false, false);
        }
        assertEquals(to, player.template.x);
        InWorld.pumpUntil(() -> InWorld.server.whereabouts.get("alice").x == to);
    }
}
