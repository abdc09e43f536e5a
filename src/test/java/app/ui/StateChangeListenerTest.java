package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** A combo box's open list: moving through it with the arrow keys shows the entry but keeps the list open. */
class StateChangeListenerTest {
    @Test
    void anArrowKeyMovesTheChoiceWithoutClosingTheList() {
        Event root = new Event(null);
        root.setSize(800, 600);
        ComboBox2 box = new ComboBox2(new RowList("first", "second"));
        root.addChild(box);
        box.setSize(100, 20);
        box.commitSelection();

        Event2 key = new Event2();
        key.type = Event2.KEY_PRESSED;
        key.keyCode = ComboListBox.KEY_DOWN;
        box.list.handleEvent(key);
        box.list.handleEvent(key);

        assertEquals("second", box.textField.getText());
        assertSame(root, box.popupPanel.parent);
    }
}
