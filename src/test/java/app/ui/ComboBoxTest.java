/*
 * Drives ComboBox2 through opening its popup list, picking an entry, sizing itself and closing
 * when a click lands elsewhere. The popup hangs on the root widget, not on the box's own parent.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The combo box that windows choose a setting with: the list it opens and a click on an entry. */
class ComboBoxTest {
    @Test
    void aClickedEntryIsShownClosesTheListAndIsReported() {
        Event root = new Event(null);
        root.setSize(800, 600);
        ComboBox2 box = new ComboBox2(new RowList("first", "second"));
        root.addChild(box);
        box.setSize(100, 20);
        List<Object> heard = new ArrayList<>();
        box.addActionListener(() -> heard.add(box.getSelectedItem()));

        // commitSelection returns true here and opens the list, attaching popupPanel to the root.
        assertTrue(box.commitSelection());
        assertSame(root, box.popupPanel.parent);
        Event2 click = new Event2();
        click.type = Event2.MOUSE_CLICKED;
        // The click goes straight to the second row; the text, closing and listener call below all
        // follow from that row's handling.
        box.list.getChild(1).handleEvent(click);

        assertEquals("second", box.textField.getText());
        assertNull(box.popupPanel.parent);
        assertEquals(List.of("second"), heard);
    }

    /** The box asks for room for its text and its arrow, and lays the two out side by side (the rules dialog's texts read whole). */
    @Test
    void theBoxIsSizedToShowItsTextAndArrow() {
        ComboBox2 box = new ComboBox2(new RowList("first"));
        box.textField.setPreferredSize(80, 18);
        box.anchor.setPreferredSize(16, 12);
        box.setSize(box.getPrefWidth(), box.getPrefHeight());
        box.layout();

        // 96 is the text's 80 plus the arrow's 16; the height is the taller of 18 and 12.
        assertEquals(List.of(96, 18), List.of(box.width, box.height));
        // The arrow sits at x 80, just right of the text, which keeps its preferred 80 by 18.
        assertEquals(List.of(80, 18, 16, 80), List.of(box.textField.width, box.textField.height, box.anchor.width, box.anchor.x));
    }

    @Test
    void theListDropsUnderTheBoxAndAClickBesideItClosesIt() {
        Event root = new Event(null);
        root.setSize(800, 600);
        Widget3 window = new Widget3();
        root.addChild(window);
        ComboBox2 box = new ComboBox2(new RowList("first", "second"));
        window.addChild(box);
        box.setPosition(50, 40);
        box.setSize(100, 20);
        box.setSelectedIndex(0);

        assertTrue(box.commitSelection());
        root.update();
        WidgetContainer popup = box.popupPanel;
        // The popup sits just below the box: x 50, y 40 + 20 = 60, and it takes the box's width of
        // 100.
        assertEquals(List.of(50, 60, 100), List.of(popup.x, popup.y, popup.width));
        assertEquals(List.of(popup.getInnerWidth(), popup.getInnerHeight()), List.of(box.list.width, box.list.height));
        // A press and release at (400, 300) is outside both box and popup; it closes the list and
        // leaves the shown text unchanged.
        root.pointerEvent(400, 300, 0, true);
        root.pointerEvent(400, 300, 0, false);

        assertNull(popup.parent);
        assertEquals("first", box.textField.getText());
    }
}
