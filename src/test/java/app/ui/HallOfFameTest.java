package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;

/**
 * The Hall of Fame: the console's "halloffame" plays it over the game, the HUD hidden; Escape asks
 * once whether to skip it, the question takes the keys, and A (yes) ends it. The console, still
 * open, has the keys again once the HUD shows.
 */
class HallOfFameTest {
    @Test
    void theConsolePlaysTheHallOfFameWhichEscapeAsksToSkip() throws Exception {
        // The scene draws its models: the screens' texture units (StarterChoiceTest).
        StarterChoiceTest units = new StarterChoiceTest();
        units.textureUnits();
        try {
            HudScreen hud = InWorld.root.hud;
            StarterChoiceTest.press(Input.Keys.GRAVE);
            ConsoleWindow console = (ConsoleWindow) hud.console;
            console.input.setText("halloffame");
            StarterChoiceTest.press(Input.Keys.ENTER);
            assertTrue(GameGlobals.tutorialState.shownScene instanceof HallOfFameScreen);
            HallOfFameScreen fame = (HallOfFameScreen) GameGlobals.tutorialState.shownScene;
            // Its first frame hides the HUD, and the console's line with it.
            GameGlobals.tutorialState.update(0.25f, true);
            StarterChoiceTest.press(Input.Keys.ESCAPE);
            assertEquals(1, InWorld.root.children.stream().filter(child -> child instanceof ConfirmDialog5).count());
            StarterChoiceTest.press(GameConfig.keyA);
            assertEquals(0, InWorld.root.children.stream().filter(child -> child instanceof ConfirmDialog5).count());
            assertTrue(fame.isComplete());
            GameGlobals.tutorialState.update(0.25f, true);
            assertTrue(hud.isShowing() && console.input.hasFocus());
        } finally {
            units.back();
            GameGlobals.tutorialState.shownScene = null;
        }
    }
}
