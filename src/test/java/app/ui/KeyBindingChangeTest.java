/*
 * Rebinds the right-move key through the settings window. The test first gives D to the trainer
 * binding, clicks the right binding's key field and sends D, then closes the window. It checks
 * that GameConfig holds the new bindings and that D now walks the player one cell right. page
 * finds a binding's page by its Suit, and the finally block restores both static bindings for
 * later tests.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;

/** Change a key binding in the settings window: a click on a binding's key, then the new key; a key another binding held leaves that one unbound. */
class KeyBindingChangeTest {
    @Test
    void aClickedBindingTakesTheNextKeyAndTheBindingThatHeldItLosesIt() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        Event ui = InWorld.root.getRoot();
        int right = GameConfig.keyRight, trainer = GameConfig.trainerKey;
        try {
            // Giving D to the trainer first makes the rebind take a key that is already held, so
            // the test can see the earlier holder cleared.
            GameConfig.trainerKey = Input.Keys.D;
            hud.toggleUiWindow(true);
            SettingsPage rightPage = page(hud.uiWindow, Suit.RIGHT), trainerPage = page(hud.uiWindow, Suit.TRAINER);
            rightPage.layout.fireClick();
            // After the click, the next key event is taken as the new key.
            ui.keyEvent(Input.Keys.D, (char) 0, true);
            assertEquals("D", rightPage.layout.text);
            // The trainer's page already shows 0, meaning unbound, while the window is still open.
            assertEquals(0, trainerPage.layout.slot);

            hud.toggleUiWindow(false);
            // Once the window has closed, GameConfig holds D for right and 0 for the trainer.
            assertEquals(Input.Keys.D, GameConfig.keyRight);
            assertEquals(0, GameConfig.trainerKey);
            assertTrue(Suit.RIGHT.matches(Input.Keys.D));
            // D walks the player right.
            InWorld.giveKeysToTheGame();
            EntityData place = client.entityManager.player.template;
            int from = place.x;
            // Waits until the player's x is one more than before, which shows the new key moved
            // the player.
            NpcDialogTest.walk(Input.Keys.D, () -> place.x == from + 1);
        } finally {
            GameConfig.keyRight = right;
            GameConfig.trainerKey = trainer;
        }
    }

    static SettingsPage page(UiWindow window, Suit binding) {
        for (SettingsPage page : window.pages) {
            if (page.settings == binding) {
                return page;
            }
        }
        // Fails the test, naming the binding, when no page holds it.
        throw new AssertionError(binding);
    }
}
