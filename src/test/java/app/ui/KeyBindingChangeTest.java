package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;

/** Change a key binding in the settings window: a click on a binding's key, then the new key; a key another binding held leaves that one unbound. */
class KeyBindingChangeTest {
    @Test
    void aClickedBindingTakesTheNextKeyAndTheBindingThatHeldItLosesIt() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        int bag = GameConfig.bagKey, trainer = GameConfig.trainerKey;
        try {
            GameConfig.trainerKey = Input.Keys.K;
            hud.toggleUiWindow(true);
            SettingsPage bagPage = page(hud.uiWindow, Suit.BAG), trainerPage = page(hud.uiWindow, Suit.TRAINER);
            bagPage.layout.fireClick();
            ui.keyEvent(Input.Keys.K, (char) 0, true);
            assertEquals("K", bagPage.layout.text);
            assertEquals(0, trainerPage.layout.slot);

            hud.toggleUiWindow(false);
            assertEquals(Input.Keys.K, GameConfig.bagKey);
            assertEquals(0, GameConfig.trainerKey);
            assertTrue(Suit.BAG.matches(Input.Keys.K));
        } finally {
            GameConfig.bagKey = bag;
            GameConfig.trainerKey = trainer;
        }
    }

    static SettingsPage page(UiWindow window, Suit binding) {
        for (SettingsPage page : window.pages) {
            if (page.settings == binding) {
                return page;
            }
        }
        throw new AssertionError(binding);
    }
}
