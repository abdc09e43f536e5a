package app.ui;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;

/**
 * Hatch an egg: the console's "hatch" puts the hatch of a new monster of the hatch slot over the
 * game. The scene's models come from the cartridge, which the tests don't have: it isn't played.
 */
class HatchTest {
    @Test
    void theConsolesHatchPutsTheHatchSceneOverTheGame() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        // The party the world entry brings: its first monster is the one hatched.
        InWorld.pumpUntil(() -> client.getSlot(Config.HATCH_SPECIES_ID).findBySlot((short) 0) != null);
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, true);
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, false);
        ConsoleWindow console = (ConsoleWindow) hud.console;
        console.input.setText("hatch");
        ui.keyEvent(Input.Keys.ENTER, (char) 0, true);
        console.closeButton.fireClick();
        assertTrue(GameGlobals.tutorialState.shownScene instanceof EggScreen);
        EggScreen hatch = (EggScreen) GameGlobals.tutorialState.shownScene;
        assertSame(client.getSlot(Config.HATCH_SPECIES_ID).findBySlot((short) 0), hatch.gameContext);
        // Taken off unplayed, so that the frames of the next tests don't try to load it.
        GameGlobals.tutorialState.shownScene = null;
    }
}
