/*
 * Builds a small widget tree under a root Event sized 800 by 600. The tests drive it only through
 * the root's pointerEvent, keyEvent, update and post calls. They read routing, focus and layout
 * from the order of entries that Probe widgets append to one shared log. JUnit makes a new
 * instance for each test, so the root, its screen probe and the empty log start fresh every time.
 * child places more probes under the screen, each later one on top of the earlier ones.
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

/** The rules screens rest on: how the root routes input, moves the focus and lays out a tree. */
class WidgetTreeTest {
    /** Records what reaches it and consumes what it is told to. */
    static class Probe extends Widget3 {
        /**
         * Shared with the test and with every other probe, so its entries show the order of events
         * across the whole tree.
         */
        final List<String> log;
        final String name;
        /**
         * Both start false, so a probe logs what reaches it and lets it bubble on until a test
         * says otherwise.
         */
        boolean consumePointer;
        boolean consumeKeys;

        Probe(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public boolean handleEvent(Event2 event) {
            // Whatever the base handler takes is not logged, so the log holds only what reached
            // the probe's own handling.
            if (super.handleEvent(event)) {
                return true;
            }
            this.log.add(this.name + ":" + event.type);
            // Pointer and key events are consumed separately, so a test can stop the pointer here
            // while keys still bubble up.
            return event.isPointer() ? this.consumePointer : this.consumeKeys;
        }

        @Override
        public void layout() {
            this.log.add("layout " + this.name);
        }

        @Override
        public void onFocusGained() {
            this.log.add("gained " + this.name);
        }

        @Override
        public void onFocusLost() {
            this.log.add("lost " + this.name);
        }
    }

    final List<String> log = new ArrayList<>();
    final Event root = new Event(null);
    final Probe screen = new Probe("screen", this.log);

    WidgetTreeTest() {
        this.root.addChild(this.screen);
        this.root.setSize(800, 600);
        // The first update lays out the screen; clearing the log afterwards keeps that layout out
        // of every test's expected entries.
        this.root.update();
        this.log.clear();
    }

    /**
     * Each probe added here comes after the screen's earlier children, which makes it topmost for
     * hit tests; it consumes nothing until a test sets its flags.
     */
    Probe child(String name, int x, int y, int w, int h) {
        Probe p = new Probe(name, this.log);
        this.screen.addChild(p);
        p.setPosition(x, y);
        p.setSize(w, h);
        return p;
    }

    @Test
    void pressGoesToTopmostChildAndCapturesThePointerUntilRelease() {
        Probe below = child("below", 0, 0, 100, 100);
        Probe above = child("above", 50, 50, 100, 100);
        below.consumePointer = true;
        above.consumePointer = true;

        // 60,60 lies inside both probes; above, added later, takes the press and becomes the
        // pointer capture.
        assertTrue(this.root.pointerEvent(60, 60, 0, true));
        assertSame(above, this.root.pointerCapture);
        // Dragged over the other child, the drag and the release still go to the one pressed.
        this.root.pointerEvent(10, 10, -1, true);
        this.root.pointerEvent(10, 10, 0, false);
        // Three entries, for the press, the move and the release, all at above and none at below.
        assertEquals(List.of("above:3", "above:6", "above:4"), this.log);
        assertNull(this.root.pointerCapture);
    }

    @Test
    void releaseOverThePressedWidgetClicksIt() {
        Probe button = child("button", 0, 0, 50, 50);
        button.consumePointer = true;
        this.root.pointerEvent(10, 10, 0, true);
        this.root.pointerEvent(20, 20, 0, false);
        // The release at 20,20 is still inside the 50-wide button, so a click follows the press
        // and release.
        assertEquals(List.of("button:3", "button:4", "button:5"), this.log);
    }

    @Test
    void unconsumedPointerEventsBubbleToTheParent() {
        child("plain", 0, 0, 50, 50);
        // hidden is on top, but an invisible widget is skipped when the press is placed, so plain
        // gets it.
        Probe hidden = child("hidden", 0, 0, 50, 50);
        hidden.setVisible(false);
        // Neither plain nor screen consumes the press, so it bubbles past both and pointerEvent
        // returns false.
        assertFalse(this.root.pointerEvent(10, 10, 0, true));
        assertEquals(List.of("plain:3", "screen:3"), this.log);
    }

    @Test
    void clickFocusesAndKeysFollowTheFocusPathThenBubbleUp() {
        Probe field = child("field", 0, 0, 50, 50);
        Probe other = child("other", 60, 0, 50, 50);
        field.setFocusable(true);
        other.setFocusable(true);

        // A press and release on a focusable widget give it the focus; screen, its parent, is then
        // on the focus path.
        this.root.pointerEvent(10, 10, 0, true);
        this.root.pointerEvent(10, 10, 0, false);
        assertTrue(field.hasFocus());
        assertTrue(this.screen.isOnFocusPath());
        this.log.clear();

        // A key with no character; the modifier it sets is still held in the root's event state
        // when the next key arrives.
        this.root.keyEvent(59, '\0', true);
        this.root.keyEvent(29, 'a', true);
        assertEquals(Event2.MODIFIER_LSHIFT, this.root.inputEvent.modifiers);
        // field does not consume keys, so each of the two key events reaches field and then
        // bubbles to screen.
        assertEquals(List.of("field:9", "screen:9", "field:9", "screen:9"), this.log);

        this.log.clear();
        assertTrue(other.requestFocus());
        // A second request on the widget that already has the focus still returns true, but fires
        // no second lost or gained.
        assertTrue(other.requestFocus());
        assertFalse(field.hasFocus());
        assertTrue(other.hasFocus());
        assertEquals(List.of("lost field", "gained other"), this.log);
    }

    @Test
    void focusIsRefusedOrDroppedForWidgetsThatCannotTakeIt() {
        Probe field = child("field", 0, 0, 50, 50);
        // A widget is refused until setFocusable(true), and a disabled one is refused as well.
        assertFalse(field.requestFocus());
        field.setFocusable(true);
        field.setEnabled(false);
        assertFalse(field.requestFocus());
        field.setEnabled(true);
        assertTrue(field.requestFocus());

        // Hiding the focused widget drops its focus and clears the parent's focusChild.
        field.setVisible(false);
        assertFalse(field.hasFocus());
        assertNull(this.screen.focusChild);

        field.setVisible(true);
        field.requestFocus();
        // Removing the focused widget from its parent does the same.
        this.screen.removeChild(field);
        assertNull(this.screen.focusChild);
        assertFalse(field.hasFocus());
    }

    @Test
    void aHeldKeyRepeats() {
        this.root.keyEvent(29, 'a', true);
        assertFalse(this.root.inputEvent.isRepeat());
        // A second press with no release in between counts as a repeat.
        this.root.keyEvent(29, 'a', true);
        assertTrue(this.root.inputEvent.isRepeat());
        this.root.keyEvent(29, 'a', false);
        assertFalse(this.root.inputEvent.isPressed());
    }

    @Test
    void layoutRunsOnceForStaleWidgetsParentsFirst() {
        Probe inner = child("inner", 0, 0, 10, 10);
        // Parents lay out before their children: screen first, then the newly added inner.
        this.root.update();
        assertEquals(List.of("layout screen", "layout inner"), this.log);
        this.log.clear();
        // Nothing is stale now, so no layout runs.
        this.root.update();
        assertEquals(List.of(), this.log);

        // Invalidating a child makes its parent stale too, so both lay out again.
        inner.invalidateLayout();
        this.root.update();
        assertEquals(List.of("layout screen", "layout inner"), this.log);
        // The root gives screen its own 800 by 600.
        assertEquals(800, this.screen.width);
        assertEquals(600, this.screen.height);
    }

    @Test
    void movingAWidgetMovesItsChildrenAndSizesComeFromThem() {
        Probe inner = child("inner", 10, 20, 30, 40);
        inner.setPreferredSize(30, 40);
        // Positions are absolute: moving screen to 100,100 carries inner from 10,20 to 110,120.
        this.screen.setPosition(100, 100);
        assertEquals(110, inner.x);
        assertEquals(120, inner.y);

        Widget3 box = new Widget3();
        Widget3 content = new Widget3();
        box.addChild(content);
        content.setPosition(5, 0);
        content.setPreferredSize(50, 20);
        box.insetLeft = 2;
        box.insetRight = 3;
        // The preferred width is both insets plus content's extent from the inner left edge: 2 + 3
        // + (5 - 2) + 50 = 58.
        assertEquals(2 + 3 + 5 - 2 + 50, box.getPrefWidth());
        box.setMaxSize(40, 0);
        // A maximum width of 40 caps the 58; the height limit of 0 sets no cap, as the next check
        // shows.
        assertEquals(40, box.getPrefWidth());
        box.setMinSize(0, 30);
        // The minimum height of 30 raises the content's 20.
        assertEquals(30, box.getPrefHeight());
    }

    @Test
    void aDraggedWindowFollowsThePointerButStaysInsideItsParent() {
        // An empty subclass, so only DragWidget's own press and drag handling is tested.
        DragWidget window = new DragWidget() {
        };
        this.screen.addChild(window);
        window.setPosition(100, 100);
        window.setSize(200, 100);
        window.insetLeft = window.insetTop = window.insetRight = window.insetBottom = 5;

        // 150,150 is well inside the 5-wide border, so the drag moves the window instead of
        // resizing it.
        assertTrue(this.root.pointerEvent(150, 150, 0, true));
        this.root.pointerEvent(900, 160, -1, true);
        this.root.pointerEvent(900, 160, 0, false);
        // The pointer moves 750 right and 10 down: x would reach 850, but it is held at 800 - 200
        // = 600 to stay inside screen; y becomes 110.
        assertEquals(600, window.x);
        assertEquals(110, window.y);
        assertEquals(200, window.width);
        // After the release the drag state is back to NONE, and the press has raised the window to
        // the last, topmost child.
        assertSame(DragWidget.NONE, window.dragState);
        assertSame(window, this.screen.getChild(this.screen.childCount() - 1));
    }

    @Test
    void postedTasksRunOnTheNextUpdate() {
        List<String> ran = new ArrayList<>();
        // post only queues the task; it runs inside the next update.
        this.root.post(() -> ran.add("task"));
        assertEquals(List.of(), ran);
        this.root.update();
        assertEquals(List.of("task"), ran);
    }

    @Test
    void widgetsHearWhenTheirSubtreeJoinsOrLeavesTheRootAndHideClosesADialog() {
        class Hooked extends Widget3 {
            final String name;

            Hooked(String name) {
                this.name = name;
            }

            @Override
            public void onAttach(Event r) {
                WidgetTreeTest.this.log.add("attach " + this.name);
            }

            @Override
            public void onDetach(Event r) {
                WidgetTreeTest.this.log.add("detach " + this.name);
            }
        }
        Hooked dialog = new Hooked("dialog");
        Hooked button = new Hooked("button");
        dialog.addChild(button);
        assertEquals(List.of(), this.log);

        // Attach runs only once the subtree joins the root, parent before child.
        this.screen.addChild(dialog);
        assertEquals(List.of("attach dialog", "attach button"), this.log);
        this.log.clear();

        // hide takes the dialog out of its parent; detach runs child first, then parent.
        dialog.hide();
        assertNull(dialog.parent);
        assertEquals(List.of("detach button", "detach dialog"), this.log);
        // Off screen, a subtree changes without hearing of it.
        dialog.removeChild(button);
        assertEquals(2, this.log.size());
    }
}
