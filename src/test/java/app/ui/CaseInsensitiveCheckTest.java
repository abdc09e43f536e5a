/*
 * Each test gets a fresh 400x300 root holding one dialog whose callback appends to the typed list,
 * so the list shows exactly what the dialog hands on. One test expects the lower-case word to
 * enable OK and a click to pass it on and detach the dialog; the other expects a near miss to keep
 * OK off, and a commit to neither hand anything on nor close the dialog.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The character select's confirm: the typed word is taken only when it matches, in any case. */
class CaseInsensitiveCheckTest {
    final Event root = new Event(null);
    final List<String> typed = new ArrayList<>();
    /**
     * The expected word is upper case, so the lower-case input in the tests exercises the
     * case-insensitive match.
     */
    final CaseInsensitiveCheck dialog = new CaseInsensitiveCheck("Type DELETE", "DELETE", this.typed::add);

    CaseInsensitiveCheckTest() {
        this.root.setSize(400, 300);
        this.root.addChild(this.dialog);
        this.root.update();
    }

    @Test
    void theWordInAnyCaseEnablesOkAndIsHandedOn() {
        assertFalse(this.dialog.okButton.enabled);
        this.dialog.input.setText("delete");
        assertTrue(this.dialog.okButton.enabled);

        this.dialog.okButton.fireClick();

        // The text handed on is the text as typed, not the expected word.
        assertEquals(List.of("delete"), this.typed);
        assertNull(this.dialog.parent);
    }

    @Test
    void anotherWordKeepsOkOffAndEnterDoesNothing() {
        this.dialog.input.setText("delet");
        assertFalse(this.dialog.okButton.enabled);

        // Commit stands for Enter: with OK off it must neither call back nor close.
        this.dialog.input.commit();

        assertTrue(this.typed.isEmpty());
        assertSame(this.root, this.dialog.parent);
    }
}
