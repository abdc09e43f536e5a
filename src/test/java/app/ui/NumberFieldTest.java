/*
 * Builds a root Event holding a focused NumberField, records every change the field reports, and
 * feeds it keys in two ways. type() sends typed characters through the root's input event, and
 * root.keyEvent sends key codes such as cursor moves. Each test starts from a fresh instance, so
 * the field, root and list of changes are not shared between tests.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Typing into an edit field through the root's input, as the mail and search fields take it. */
class NumberFieldTest {
    final Event root = new Event(null);
    final NumberField field = new NumberField();
    final List<Integer> changes = new ArrayList<>();

    /**
     * The field must take the focus, or the root's key events would not reach it.
     */
    NumberFieldTest() {
        this.root.setSize(400, 300);
        this.root.addChild(this.field);
        this.root.update();
        this.field.setPosition(0, 0);
        this.field.setSize(200, 20);
        this.field.onChange(this.changes::add);
        assertTrue(this.field.requestFocus());
    }

    /**
     * The typed flag is set only for this dispatch and cleared after it, so a later keyEvent is
     * not read as typed input.
     */
    boolean type(char c, int keyCode) {
        Event2 e = this.root.inputEvent;
        e.typed = true;
        e.keyCode = keyCode;
        e.character = c;
        boolean consumed = this.root.dispatch(Event2.KEY_PRESSED);
        e.typed = false;
        return consumed;
    }

    void type(String text) {
        for (char c : text.toCharArray()) {
            type(c, 0);
        }
    }

    @Test
    void typedCharactersGoInAtTheCursorAndBackspaceAndDeleteRemoveThem() {
        // "helo" leaves the cursor at 4, Left moves it to 3, and the typed "l" gives "hello" with
        // the cursor at 4.
        type("helo");
        this.root.keyEvent(NumberField.KEY_LEFT, '\0', true);
        type("l");
        assertEquals("hello", this.field.getText());
        assertEquals(4, this.field.cursor);

        // Backspace removes the "l" before the cursor, giving "helo" with the cursor at 3; forward
        // delete then removes the "o" at 3.
        type('\b', NumberField.KEY_BACKSPACE);
        type('\u007f', NumberField.KEY_FORWARD_DEL);
        assertEquals("hel", this.field.getText());
        assertEquals(3, this.field.cursor);
        // Seven edits are made; each reported change carries 0 or the forward-delete code.
        assertTrue(this.changes.size() >= 6);
        assertTrue(this.changes.stream().allMatch(k -> k == 0 || k == NumberField.KEY_FORWARD_DEL));
    }

    @Test
    void aShiftSelectionIsReplacedByWhatIsTypedAndEnterIsReported() {
        this.field.setText("abcdef");
        this.root.keyEvent(59, '\0', true); // shift down
        this.root.keyEvent(NumberField.KEY_LEFT, '\0', true);
        this.root.keyEvent(NumberField.KEY_LEFT, '\0', true);
        this.root.keyEvent(59, '\0', false);
        // Two shifted Left presses from the end (6) select the range 4..6, which holds "ef".
        assertEquals(4, this.field.selectionStart);
        assertEquals(6, this.field.selectionEnd);

        type("X");
        assertEquals("abcdX", this.field.getText());
        assertFalse(this.field.hasSelection());
        // The whole text selected (as a spin box opens its editor) goes the same way.
        this.field.selectAll();
        type("12");
        assertEquals("12", this.field.getText());

        this.changes.clear();
        // Enter is consumed and reported once, with its own key code.
        assertTrue(this.root.keyEvent(NumberField.KEY_ENTER, '\r', true));
        assertEquals(List.of(NumberField.KEY_ENTER), this.changes);
    }

    @Test
    void lengthLimitFilterAndReadOnlyRefuseInput() {
        this.field.setMaxLength(3);
        // The fourth character is dropped at the limit of 3.
        type("abcd");
        assertEquals("abc", this.field.getText());

        this.field.setText("");
        this.field.charFilter = c -> c >= '0' && c <= '9';
        type("a1b2");
        assertEquals("12", this.field.getText());

        // Read-only refuses both typing and Backspace.
        this.field.setReadOnly(true);
        type("3");
        type('\b', NumberField.KEY_BACKSPACE);
        assertEquals("12", this.field.getText());
    }

    @Test
    void aWrappedFieldKeepsItsTextAndEditsAtTheCursorOfTheShownLines() {
        // A monospace font makes the width of a line predictable.
        this.field.textRenderer.peer = TextWidgetTest.monoFont();
        this.field.wrapMode = 2;
        // 200 - 8 px: 19 characters a line.
        this.field.setText("alpha beta gamma delta epsilon");
        assertEquals("alpha beta gamma\ndelta epsilon", this.field.textRenderer.displayText);
        assertEquals("alpha beta gamma delta epsilon", this.field.getText());

        this.root.keyEvent(NumberField.KEY_HOME, '\0', true);
        // Home goes to the start of the shown second line, which is index 17 in the text: just
        // after "alpha beta gamma ".
        assertEquals(17, this.field.cursor);
        type("X");
        assertEquals("alpha beta gamma Xdelta epsilon", this.field.getText());
        // Backspace at the start of the second line deletes the space the break stands for.
        this.root.keyEvent(NumberField.KEY_LEFT, '\0', true);
        type('\b', NumberField.KEY_BACKSPACE);
        assertEquals("alpha beta gammaXdelta epsilon", this.field.getText());
    }
}
