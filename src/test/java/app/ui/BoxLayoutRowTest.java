/*
 * Checks a two-widget BoxLayout2 row's preferred size and where layout puts each child.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The row box (BoxLayout2) that badge rows and language rows are laid out in. */
class BoxLayoutRowTest {
    static Widget3 sized(int width, int height) {
        Widget3 w = new Widget3();
        w.setPreferredSize(width, height);
        return w;
    }

    @Test
    void childrenStandInARowSpacedAndCentredOnTheTallest() {
        Widget3 a = sized(10, 20);
        Widget3 b = sized(30, 10);
        BoxLayout2 row = new BoxLayout2(a, b);
        row.spacing = 5;
        // Width: 10 + 5 + 30 = 45, one gap between the two children.
        assertEquals(45, row.getPrefWidth());
        assertEquals(20, row.getPrefHeight());

        row.setPosition(100, 50);
        row.setSize(45, 20);
        row.layout();
        assertEquals(100, a.x);
        assertEquals(50, a.y);
        // b follows a and the gap at 100 + 10 + 5; centred in height, it stands at 50 + (20 - 10)
        // / 2 = 55.
        assertEquals(115, b.x);
        assertEquals(55, b.y);
        assertEquals(30, b.width);
    }
}
