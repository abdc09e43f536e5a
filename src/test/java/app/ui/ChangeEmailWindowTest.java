package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Changing the account e-mail: the password field takes digits only, and enter sends it only once it has six. */
class ChangeEmailWindowTest {
    @Test
    void enterRefusesAShortPasswordAndLocksTheWindowOnceItHasSixDigits() {
        GameRoot root = new GameRoot();
        GameGlobals.cameraHolder = null;
        // The game area that MainActivity makes, which a notice sizes itself by.
        Event area = new Event(null);
        area.setSize(1024, 768);
        GameGlobals.tutorialState = new TutorialState(area, null);
        ChangeEmailWindow window = new ChangeEmailWindow();
        window.passwordInput.insertText("12a345");
        assertEquals("12345", window.passwordInput.getText());

        window.passwordInput.pressKey(NumberField.KEY_ENTER);
        assertTrue(window.passwordInput.enabled);
        assertTrue(window.submitButton.enabled);
        assertEquals(1, root.children.size());

        window.passwordInput.insertText("6");
        window.passwordInput.pressKey(NumberField.KEY_ENTER);
        assertFalse(window.passwordInput.enabled);
        assertFalse(window.submitButton.enabled);
    }
}
