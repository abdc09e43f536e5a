package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;

/**
 * The Hall of Fame: the console's "halloffame" plays it over the game; the A key asks whether to
 * skip it, and yes ends it.
 */
class HallOfFameTest {
    @Test
    void theConsolePlaysTheHallOfFameWhichTheAKeySkips() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, true);
        ui.keyEvent(Input.Keys.GRAVE, (char) 0, false);
        ConsoleWindow console = (ConsoleWindow) hud.console;
        console.input.setText("halloffame");
        ui.keyEvent(Input.Keys.ENTER, (char) 0, true);
        console.closeButton.fireClick();
        assertTrue(GameGlobals.tutorialState.shownScene instanceof HallOfFameScreen);
        HallOfFameScreen fame = (HallOfFameScreen) GameGlobals.tutorialState.shownScene;
        // The A key, as the window hands it to the toolkit (the scene itself isn't played: its
        // models and art aren't here).
        InWorld.key(GameConfig.keyA, true);
        InWorld.key(GameConfig.keyA, false);
        GameGlobals.inputState.eventQueue.drain(GameGlobals.inputState.processor);
        ((ConfirmDialog5) AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class)).confirmButton.fireClick();
        assertTrue(fame.isComplete());
        GameGlobals.tutorialState.shownScene = null;
    }
}
