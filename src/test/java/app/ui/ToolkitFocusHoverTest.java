/*
 * Builds a root Event holding one 800 by 600 screen. Each test adds widgets to that screen and
 * drives them either through focus calls or through the root's pointerEvent. The first test shows
 * that a focusable container with depthFocusTraversal off is a single stop for moveFocus. It also
 * shows that the container hears, in onChildChanged, whether focus came by the focus keys. The
 * second tracks the HOVER state as the pointer moves between two buttons. The third shows a press
 * and release on a Command2's hint label counting as one click on the command.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The focus keys' stops and the pointer's hover, which combo boxes, spin boxes and item buttons rest on. */
class ToolkitFocusHoverTest {
    final Event root = new Event(null);
    final Widget3 screen = new Widget3();

    ToolkitFocusHoverTest() {
        this.root.addChild(this.screen);
        // Both the root and the screen get the full size, so every pointer coordinate used below
        // falls inside them.
        this.root.setSize(800, 600);
        this.screen.setSize(800, 600);
    }

    @Test
    void aWidgetWithoutDepthTraversalIsOneStopAndHearsTheFocusKeyCause() {
        Button first = new Button("first");
        List<String> heard = new ArrayList<>();
        Widget3 box = new Widget3() {
            @Override
            public void onChildChanged(int cause, Widget3 previous) {
                // Records the cause passed to onChildChanged and whether the previous focus owner
                // was first. The lists asserted below are built from these strings.
                heard.add(cause + " " + (previous == first));
                super.onChildChanged(cause, previous);
            }
        };
        Button inner = new Button("inner");
        Button last = new Button("last");
        box.setFocusable(true);
        box.addChild(inner);
        // Turned off after inner is added, so moveFocus treats box as one stop and never goes down
        // to inner.
        box.depthFocusTraversal = false;
        this.screen.addChild(first);
        this.screen.addChild(box);
        this.screen.addChild(last);

        assertTrue(first.requestFocus());
        assertTrue(this.screen.moveFocus(1, true));
        assertTrue(box.hasFocus());
        // A single entry: moving on from first reported the focus-key cause with first as the
        // previous owner.
        assertEquals(List.of(Widget3.FOCUS_KEY + " true"), heard);
        // The next step skips inner and lands on last.
        assertTrue(this.screen.moveFocus(1, true));
        assertSame(last, this.screen.getFocusOwner());

        // A focus taken without the focus keys has no cause.
        heard.clear();
        box.requestFocus();
        // The previous owner here is last, not first, so the second part reads false.
        assertEquals(List.of("0 false"), heard);
    }

    @Test
    void thePointerMovingOnLeavesTheOldWidgetAndEntersTheNew() {
        Button left = new Button("left");
        Button right = new Button("right");
        this.screen.addChild(left);
        this.screen.addChild(right);
        left.setPosition(0, 0);
        left.setSize(50, 50);
        right.setPosition(100, 0);
        right.setSize(50, 50);

        // The pointer moves with nothing pressed. Only the widget under it carries the HOVER bit
        // in its animState.
        this.root.pointerEvent(10, 10, -1, false);
        assertTrue(left.animState.test(Widget3.HOVER));
        this.root.pointerEvent(110, 10, -1, false);
        assertFalse(left.animState.test(Widget3.HOVER));
        assertTrue(right.animState.test(Widget3.HOVER));
    }

    /** A press and release on a button's hint line (a label inside it, as the battle's run button has) click the button. */
    @Test
    void aClickOnAButtonsHintClicksTheButton() {
        Command2 run = new Command2("run", "hint");
        int[] clicks = {0};
        run.setOnClick(() -> clicks[0]++);
        this.screen.addChild(run);
        run.setPosition(0, 0);
        run.setSize(200, 60);
        // The hint label fills the lower half of the 60-pixel-high command, so (50,40) lands on
        // the label rather than on the command's own area.
        run.hintLabel.setPosition(0, 30);
        run.hintLabel.setSize(200, 30);

        this.root.pointerEvent(50, 40, 0, true);
        this.root.pointerEvent(50, 40, 0, false);
        // Exactly one click reaches the command's handler from the label's press and release.
        assertEquals(1, clicks[0]);
    }
}
