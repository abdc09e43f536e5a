/*
 * Places two focusable 200 by 100 windows on an 800 by 600 desktop and checks that a press raises
 * the window under it and that layout clamps windows inside.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The HUD's desktop rules: the window that takes the focus comes on top, windows stay inside. */
class ContainerWidgetTest {
    final Event root = new Event(null);
    final ContainerWidget desktop = new ContainerWidget() {
    };
    final Widget3 lower = new Widget3();
    final Widget3 upper = new Widget3();

    ContainerWidgetTest() {
        this.root.setSize(800, 600);
        this.root.addChild(this.desktop);
        this.desktop.setPosition(0, 0);
        this.desktop.setSize(800, 600);
        for (Widget3 window : new Widget3[] {this.lower, this.upper}) {
            window.setFocusable(true);
            window.setSize(200, 100);
            this.desktop.addChild(window);
        }
        this.lower.setPosition(100, 100);
        // Added last, upper lies over lower where the two overlap, from (150,150) to (300,200).
        this.upper.setPosition(150, 150);
    }

    @Test
    void pressOnCoveredWindowRaisesIt() {
        // Point (120,120) lies on lower alone, so the press reaches it and moves it to child index
        // 1, the top of the two.
        this.root.pointerEvent(120, 120, 0, true);
        this.root.pointerEvent(120, 120, 0, false);
        assertSame(this.lower, this.desktop.getChild(1));
        // The raised window now takes the presses where the two overlap.
        assertSame(this.lower, this.desktop.getChildAt(200, 160));
    }

    @Test
    void layoutPullsWindowsBackInside() {
        // Upper would end at 950, so layout pulls x to 800 - 200 = 600 and y from -20 to 0.
        // Lower's 900 width shrinks to 800 at x 0.
        this.upper.setPosition(750, -20);
        this.lower.setSize(900, 100);
        this.desktop.layout();
        assertEquals(600, this.upper.getX());
        assertEquals(0, this.upper.getY());
        assertEquals(800, this.lower.getWidth());
        assertEquals(0, this.lower.getX());
    }
}
