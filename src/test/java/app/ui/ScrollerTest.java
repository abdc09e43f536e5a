/*
 * Sets up a 120 x 100 vertical scroll pane at (100, 100) around a list that prefers 50 x 400,
 * inside an 800 x 600 root. The root's canvas records each clip push and pop as text. JUnit makes
 * a fresh instance for each test, so each starts from this layout with scrollY 0 and no recorded
 * clips.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A list in a scroll pane: fitted width, wheel scrolling, scrolling an entry into view, clipping. */
class ScrollerTest {
    final List<String> clips = new ArrayList<>();
    final Event root = new Event(new Canvas() {
        @Override
        public void pushClip(int x, int y, int width, int height) {
            // Recorded as "x,y widthxheight", the form the clipping test compares against.
            clips.add(x + "," + y + " " + width + "x" + height);
        }

        @Override
        public void popClip() {
            clips.add("pop");
        }
    });
    final Widget3 list = new Widget3();
    final Scroller pane = new Scroller(this.list);

    ScrollerTest() {
        this.list.setPreferredSize(50, 400);
        this.pane.setScrollMode(Scroller.SCROLL_VERTICAL);
        this.root.setSize(800, 600);
        this.root.addChild(this.pane);
        this.root.update();
        this.pane.setPosition(100, 100);
        // The root is updated again after the pane's bounds change, so the positions the tests
        // assert are those of the final 120 x 100 box.
        this.pane.setSize(120, 100);
        this.root.update();
    }

    @Test
    void theContentFillsTheWidthAndTheWheelScrollsWithinIt() {
        assertEquals(120, this.list.width);
        assertEquals(400, this.list.height);
        // 400 of content in a 100-high view leaves 400 - 100 = 300 to scroll.
        assertEquals(300, this.pane.getMaxScrollY());

        this.root.inputEvent.x = 150;
        this.root.inputEvent.y = 150;
        this.root.inputEvent.scrollAmount = -2;
        // The pointer at (150, 150) lies inside the pane, which spans x 100 to 220 and y 100 to
        // 200; an amount of -2 moved it down 60.
        assertTrue(this.root.dispatch(Event2.MOUSE_WHEEL));
        assertEquals(60, this.pane.scrollY);
        // The list sits at the pane's top minus the scroll: 100 - 60 = 40.
        assertEquals(100 - 60, this.list.y);

        // Up past the top stops there; a wheel that moves nothing is not consumed.
        this.root.inputEvent.scrollAmount = 5;
        this.root.dispatch(Event2.MOUSE_WHEEL);
        assertEquals(0, this.pane.scrollY);
        // At the top, another upward wheel changes nothing, so dispatch reports it unconsumed.
        assertFalse(this.root.dispatch(Event2.MOUSE_WHEEL));
    }

    @Test
    void scrollToShowsAnEntryWithTheLeastMove() {
        Widget3 entry = new Widget3();
        this.list.addChild(entry);
        // Placed 250 below the list's top while scrollY is 0, with a height of 30.
        entry.setPosition(100, 100 + 250);
        entry.setSize(50, 30);

        // The entry's bottom is 280 into the content; the least move that shows it aligns that
        // bottom with the pane's: 280 - 100 = 180.
        this.pane.scrollTo(entry);
        assertEquals(250 + 30 - 100, this.pane.scrollY);
        assertEquals(100 + 100 - 30, entry.y);

        this.pane.setScrollPosition(1000);
        // From below, the least move aligns the entry's top with the pane's top instead, giving
        // scrollY 250.
        this.pane.scrollTo(entry);
        assertEquals(250, this.pane.scrollY);
        assertEquals(100, entry.y);
    }

    @Test
    void drawingTheContentIsClippedToThePane() {
        this.root.draw();
        assertEquals(List.of("100,100 120x100", "pop"), this.clips);
    }
}
