package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Sound effects and music: a step into the map's edge plays the bump effect, which /sound then
 * counts, and /bgm tells the music. No audio device or cartridge sound data here: the effect's
 * player is silent, its kind and id are what the program chose.
 */
class SoundTest {
    @Test
    void aStepIntoTheMapsEdgePlaysTheBumpEffect() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        EntityData place = client.entityManager.player.template;
        short x = place.x;
        // The map ends at the player's cell: east of it there is none. (world) The map the program
        // holds comes back after, for the tests that walk it.
        TileLayer3 held = client.entityManager.getPlayerTile();
        client.entityManager.resetCells(new FlatMap(place.type, place.variant, place.subtype, x + 1), false);
        java.util.ArrayList<?> sounds = GameGlobals.screenManager.activeSounds;
        Object last = sounds.isEmpty() ? null : sounds.get(sounds.size() - 1);
        // The east key held over frames: the player turns east if it faces elsewhere, then bumps.
        InWorld.pumpUntil(() -> {
            Clock.advance(Clock.now + 10_000);
            client.entityManager.updateTargeting();
            client.moveAlongPath((byte) 3, false, false);
            return !sounds.isEmpty() && sounds.get(sounds.size() - 1) != last;
        });
        assertEquals(x, place.x);
        MediaControl bump = (MediaControl) sounds.get(sounds.size() - 1);
        assertEquals(2, bump.getPriority());
        assertEquals(1370, bump.getSpeedCode());
        client.entityManager.resetCells(held, false);

        ChatPanel chat = InWorld.root.hud.chatPanel;
        int shown = chat.messages.size();
        chat.input.setText("/sound");
        chat.send();
        InWorld.pumpUntil(() -> chat.messages.size() > shown);
        assertTrue(chat.messages.stream().skip(shown).anyMatch(line ->
            line.text.equals("Playing sounds: " + sounds.size())));

        // /bgm tells the music loop's kind and track (without sound data here, none: 0/0).
        MediaControl loop = GameGlobals.screenManager.loopingSound;
        String music = loop == null ? "0/0" : loop.getPriority() + "/" + loop.getSpeedCode();
        int told = chat.messages.size();
        chat.input.setText("/bgm");
        chat.send();
        InWorld.pumpUntil(() -> chat.messages.stream().skip(told).anyMatch(line -> line.text.equals("Playing bgm sounds/" + music)));
    }
}
