/*
 * Builds small widget trees under an Event root, links them with FocusManager edges, and checks
 * where focus goes: along chained widgets, from key presses handed to a panel, out of the root's
 * edge, into a scroll pane nested in another, when edges of one direction collide, and between a
 * tabbed pane's views.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Input.Keys;
import org.junit.jupiter.api.Test;

/** Key navigation between widgets (FocusManager's edges) and the tabbed pane that dialogs rest on. */
class FocusGraphTest {
    /**
     * Hangs the widgets on one panel under a fresh Event root, so they share a parent chain; the
     * panel is returned as the focus root.
     */
    private static Widget3 attach(Widget3... widgets) {
        Event root = new Event(null);
        Widget3 panel = new Widget3();
        root.addChild(panel);
        for (Widget3 w : widgets) {
            panel.addChild(w);
        }
        return panel;
    }

    @Test
    void chainedWidgetsFocusUpAndDownAndSkipHiddenOnes() {
        Button a = new Button("a");
        Button b = new Button("b");
        Button c = new Button("c");
        Widget3 panel = attach(a, b, c);
        FocusManager fm = new FocusManager(panel);
        // The chain links neighbours vertically: BOTTOM from a reaches b, and TOP from c comes
        // back to b.
        fm.chainFocus(a, b, c);

        assertTrue(fm.moveFocus(a, FocusDirection.BOTTOM));
        assertTrue(b.hasFocus());
        assertTrue(fm.moveFocus(b, FocusDirection.BOTTOM));
        assertTrue(c.hasFocus());
        assertTrue(fm.moveFocus(c, FocusDirection.TOP));
        assertTrue(b.hasFocus());
        // Nothing lies below the last widget.
        assertFalse(fm.moveFocus(c, FocusDirection.BOTTOM));

        // A hidden target is passed over in the same direction.
        b.setVisible(false);
        assertTrue(fm.moveFocus(a, FocusDirection.BOTTOM));
        assertTrue(c.hasFocus());
    }

    @Test
    void anUnusedKeyPressMovesTheFocusAlongTheGraph() {
        Button a = new Button("a");
        Button b = new Button("b");
        Widget3 panel = attach(a, b);
        FocusManager fm = new FocusManager(panel);
        fm.chainFocus(a, b);
        // The panel hands its unused key events to this manager.
        panel.setFocusManager(fm);
        a.requestFocus();
        // The static predicate decides which key codes count as directions; it is swapped so only
        // DOWN qualifies, and put back in finally so later tests see the old one.
        java.util.function.IntPredicate old = PlatformIdRemap.idsMapTo20;
        PlatformIdRemap.idsMapTo20 = key -> key == Keys.DOWN;
        try {
            Event2 down = new Event2();
            down.type = Event2.KEY_PRESSED;
            down.keyCode = Keys.DOWN;
            // handleEvent returns true once the key has moved the focus.
            assertTrue(panel.handleEvent(down));
            assertTrue(b.hasFocus());
            // Keys that name no direction are left to others.
            down.keyCode = 30;
            assertFalse(panel.handleEvent(down));
        } finally {
            PlatformIdRemap.idsMapTo20 = old;
        }
    }

    @Test
    void rootEdgesRunActionsAndDefaultFocus() {
        Button a = new Button("a");
        Button b = new Button("b");
        Widget3 panel = attach(a, b);
        List<String> log = new ArrayList<>();
        // Both setters return the manager, so the chain yields it; the default widget is what
        // requestFocus on the manager focuses.
        FocusManager fm = new FocusManager(panel).setDefaultFocus(b).setOuterRunnable(() -> log.add("out"));

        fm.requestFocus();
        assertTrue(b.hasFocus());
        // An OUTER move from the root itself runs the outer runnable and reports success.
        assertTrue(fm.moveFocus(panel, FocusDirection.OUTER));
        assertEquals(List.of("out"), log);
    }

    /** Focus moved onto a scroll pane that stands in another: the outer pane scrolls to show it. */
    @Test
    void focusOnAPaneInsideAScrollPaneScrollsTheOuterPaneToIt() {
        Button a = new Button("a");
        Scroller inner = new Scroller(new Button("in"));
        Widget3 column = new Widget3();
        column.addChild(a);
        column.addChild(inner);
        Scroller outer = new Scroller(column);
        Widget3 panel = attach(outer);
        a.setSize(100, 20);
        inner.setPosition(0, 300);
        inner.setSize(100, 50);
        column.prefHeight = 400;
        // The outer viewport is 100 high over a 400-high column, with the inner pane spanning 300
        // to 350.
        outer.setSize(100, 100);
        outer.validate();
        FocusManager fm = new FocusManager(panel);
        fm.chainFocus(a, inner);

        assertTrue(fm.moveFocus(a, FocusDirection.BOTTOM));
        // The outer pane scrolls just far enough to show the inner pane's bottom edge: 300 + 50 -
        // 100 = 250.
        assertEquals(250, outer.scrollY);
    }

    @Test
    void strongEdgeReplacesWeakOneButNotAnotherStrongOne() {
        Button a = new Button("a");
        Button b = new Button("b");
        Button c = new Button("c");
        attach(a, b, c);
        FocusManager fm = new FocusManager(a);
        // By the outcomes, a true flag marks a weak edge and false a strong one: the strong a-to-c
        // edge displaces the weak a-to-b edge in the same direction.
        fm.addEdge(new GraphEdge(a, b, FocusDirection.RIGHT, true));
        fm.addEdge(new GraphEdge(a, c, FocusDirection.RIGHT, false));
        assertSame(c, fm.findEdge(a, FocusDirection.RIGHT));
        // A second strong edge for the same widget and direction is refused with an exception.
        assertThrows(IllegalStateException.class, () -> fm.addEdge(new GraphEdge(a, b, FocusDirection.RIGHT, false)));
        // A weak edge gives way silently to the strong one.
        fm.addEdge(new GraphEdge(a, b, FocusDirection.RIGHT, true));
        assertSame(c, fm.findEdge(a, FocusDirection.RIGHT));
    }

    @Test
    void tabbedPaneShowsOnlyTheSelectedViewAndRunsItsCallbacks() {
        BaseHandler pane = new BaseHandler();
        Widget3 first = new Widget3();
        Widget3 second = new Widget3();
        List<String> log = new ArrayList<>();
        TabButton3 tab1 = pane.addTab(first, "one").setOnSelect(() -> log.add("one"));
        TabButton3 tab2 = pane.addTab(second, "two").setOnSelect(() -> log.add("two"));

        // The first tab added is selected, so only its view is parented to the pane.
        assertTrue(tab1.getValue());
        assertSame(pane, first.parent);
        assertEquals(null, second.parent);

        tab2.listener.fireClick();
        assertTrue(tab2.getValue());
        assertFalse(tab1.getValue());
        assertSame(pane, second.parent);
        assertEquals(null, first.parent);
        assertEquals(List.of("two"), log);

        // With two tabs, a step of 1 from index 1 wraps to index 0 and runs the first tab's
        // callback.
        pane.moveSelection(1);
        assertEquals(0, pane.getSelectedIndex());
        assertEquals(List.of("two", "one"), log);

        pane.setSize(200, 100);
        pane.validate();
        // The view fills what the tab bar leaves.
        assertEquals(200, first.width);
        assertEquals(100 - tab1.listener.height, first.height);
    }
}
