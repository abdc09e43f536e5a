package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The launcher's text widgets: Retry/Exit buttons, status labels, their text rules. */
class TextWidgetTest {
    final Event root = new Event(null);
    final List<Object> log = new ArrayList<>();

    TextWidgetTest() {
        this.root.setSize(400, 300);
    }

    <T extends Widget3> T place(T w) {
        this.root.addChild(w);
        this.root.update();
        w.setPosition(10, 10);
        w.setSize(100, 30);
        return w;
    }

    @Test
    void aButtonRunsItsCallbacksOnAClickOrOnSpaceButNotWhenReleasedOutside() {
        Button retry = place(new Button("Retry"));
        retry.setOnClick(() -> this.log.add("retry"));

        this.root.pointerEvent(20, 20, 0, true);
        assertTrue(retry.armed && retry.pressed);
        this.root.pointerEvent(20, 20, 0, false);
        assertEquals(List.of("retry"), this.log);

        // Dragged off before release: disarmed, no click.
        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(300, 200, -1, true);
        assertFalse(retry.armed);
        this.root.pointerEvent(300, 200, 0, false);
        assertEquals(1, this.log.size());

        // The press focused it; space fires on release.
        assertTrue(retry.hasFocus());
        this.root.keyEvent(Button.KEY_SPACE, ' ', true);
        this.root.keyEvent(Button.KEY_SPACE, ' ', false);
        assertEquals(List.of("retry", "retry"), this.log);

        retry.clearListeners();
        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(20, 20, 0, false);
        assertEquals(2, this.log.size());
    }

    @Test
    void aLabelTellsItsListenersOfClicksAndDoubleClicksUnlessDisabled() {
        TextLabel label = place(new TextLabel("status"));
        label.addListener(this.log::add);

        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(20, 20, 0, false);
        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(20, 20, 0, false);
        assertEquals(List.of(LabelEvent.CLICK, LabelEvent.DOUBLE_CLICK), this.log);

        label.disable();
        this.root.pointerEvent(20, 20, 1, true);
        this.root.pointerEvent(20, 20, 1, false);
        assertEquals(2, this.log.size());
    }

    @Test
    void textCountsItsLinesAndALabelTakesNullAsEmpty() {
        TextLabel label = place(new TextLabel("a\nb\nc"));
        assertEquals(3, label.lineCount);
        label.validate();

        label.setText2(null);
        assertEquals("", label.getText());
        assertFalse(label.hasText());
        assertTrue(label.layoutInvalid);
        // The same text again leaves the layout alone.
        label.validate();
        label.setText2("");
        assertFalse(label.layoutInvalid);

        assertThrows(IllegalArgumentException.class, () -> label.setLabelFor(label));
        Button target = new Button("x");
        target.setTooltip("tip");
        label.setLabelFor(target);
        assertEquals("tip", label.getTooltipContent());
        assertTrue(label.isFocusable());
    }
}
