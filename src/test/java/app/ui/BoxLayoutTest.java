/*
 * Checks BoxLayout in both orientations: preferred size from visible children and spacing, and
 * where validate places and stretches them.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The row of widgets table cells and the pager strip are built from. */
class BoxLayoutTest {
    private static Widget3 fixed(int w, int h) {
        Widget3 widget = new Widget3();
        widget.setPreferredSize(w, h);
        return widget;
    }

    @Test
    void aRowPlacesVisibleChildrenLeftToRightWithSpacing() {
        BoxLayout row = new BoxLayout(BoxLayout.HORIZONTAL);
        row.setSpacing(4);
        Widget3 a = fixed(10, 5);
        Widget3 hidden = fixed(50, 50);
        hidden.setVisible(false);
        Widget3 b = fixed(20, 8);
        row.addChild(a);
        row.addChild(hidden);
        row.addChild(b);

        // Hidden children take no room: 10 + 4 + 20 wide, as tall as the tallest.
        assertEquals(34, row.getPrefWidth());
        assertEquals(8, row.getPrefHeight());

        row.setPosition(100, 200);
        row.setSize(60, 12);
        row.validate();
        assertEquals(100, a.x);
        // The hidden widget is skipped: b sits at 100 + 10 + 4 = 114, with no second gap.
        assertEquals(114, b.x);
        assertEquals(200, b.y);
        // Each child is stretched to the row's set height of 12, above its preferred 8.
        assertEquals(12, b.height);
    }

    @Test
    void aColumnStacksChildrenAndStretchesThemAcross() {
        BoxLayout column = new BoxLayout(BoxLayout.VERTICAL);
        Widget3 a = fixed(10, 5);
        Widget3 b = fixed(20, 8);
        column.addChild(a);
        column.addChild(b);
        column.setSize(30, 40);
        column.validate();
        // With no spacing set, the preferred height is 5 + 8 = 13, b stands at y 5 right after a,
        // and widths stretch to the column's 30.
        assertEquals(13, column.getPrefHeight());
        assertEquals(5, b.y);
        assertEquals(30, a.width);
    }
}
