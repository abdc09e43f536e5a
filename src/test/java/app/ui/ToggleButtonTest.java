/*
 * Drives ToggleButton through pointer events and setSelected, alone and inside a ButtonGroup2.
 * touch builds a MotionState, with the x and y carried in timeA and timeB, and dispatches it to
 * the button. The tests show that a toggle happens only on a release inside the button. A group
 * drops its earlier selection and refuses to go below its minimum. A listener that cancels the
 * ToggleEvent undoes the change.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToggleButtonTest {

    static ToggleButton button(ButtonGroup2 group) {
        ToggleButton button = new ToggleButton(new Style());
        button.group = group;
        // A 10 by 10 button puts (5,5) inside it and (50,50) outside.
        button.setSize(10, 10);
        return button;
    }

    static void touch(EvalContext target, PointerEventType type, float x, float y) {
        MotionState event = new MotionState();
        event.source = type;
        event.timeA = x;
        event.timeB = y;
        target.dispatchEvent(event);
    }

    @Test
    void aClickInsideTogglesAndAReleaseOutsideDoesNot() {
        ToggleButton button = button(null);
        touch(button, PointerEventType.touchDown, 5, 5);
        assertTrue(button.isHoldActive());
        touch(button, PointerEventType.touchUp, 5, 5);
        assertTrue(button.selected);
        touch(button, PointerEventType.touchDown, 5, 5);
        // The press lands inside but the release does not, so the button stays selected instead of
        // toggling back.
        touch(button, PointerEventType.touchUp, 50, 50);
        assertTrue(button.selected);
    }

    @Test
    void aFullGroupUnchecksItsLastButtonAndKeepsItsMinimum() {
        ButtonGroup2 group = new ButtonGroup2();
        ToggleButton first = button(group), second = button(group);
        first.setSelected(true, true);
        // Selecting the second button unchecks the first. Deselecting it is then refused, because
        // the group would drop below its minimum.
        second.setSelected(true, true);
        assertFalse(first.selected);
        assertTrue(second.selected);
        second.setSelected(false, true);
        assertTrue(second.selected);
        // With uncheckLast off, the group refuses a new selection instead of making room for it.
        group.uncheckLast = false;
        first.setSelected(true, true);
        assertFalse(first.selected);
    }

    @Test
    void aCancelledChangeUndoesTheSelection() {
        ToggleButton button = button(null);
        // Only ToggleEvent is cancelled; any other event reaching the listener passes through
        // untouched.
        button.addListener(event -> event.cancelled = event instanceof ToggleEvent);
        button.setSelected(true, true);
        assertFalse(button.selected);
    }
}
