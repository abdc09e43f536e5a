/*
 * Checks ActionButton as a group layout panel. Sequential and parallel groups set on its
 * horizontal and vertical axes decide widths and positions, gap codes resolve against the panel's
 * gapSize fields, and pack or setSize followed by validate lays the children out. JUnit makes a
 * new instance per test, so each test builds on a fresh panel.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** How ActionButton's groups size and place widgets, as the panels of the launcher screen use them. */
class GroupLayoutTest {
    final ActionButton panel = new ActionButton();

    static Widget3 widget(int prefWidth, int prefHeight) {
        Widget3 w = new Widget3();
        w.setPreferredSize(prefWidth, prefHeight);
        return w;
    }

    @Test
    void aRowPutsDefaultGapsBetweenWidgetsAndAColumnStacksThem() {
        Widget3 a = widget(50, 10);
        Widget3 b = widget(30, 20);
        // The 5 of gapSizeA is the default gap put between the row's two widgets, so b starts at
        // 100 + 50 + 5 = 155.
        this.panel.gapSizeA = new PixelSize(5, 7);
        this.panel.setHorizontalGroup(this.panel.createSequentialGroup(a, b));
        this.panel.setVerticalGroup(this.panel.createParallelGroup(a, b));
        this.panel.setPosition(100, 200);
        this.panel.pack();

        assertSame(this.panel, a.parent);
        assertEquals(50 + 5 + 30, this.panel.width);
        // The parallel vertical group takes the taller widget's 20, and a is stretched from 10 to
        // that height.
        assertEquals(20, this.panel.height);
        assertEquals(100, a.x);
        assertEquals(155, b.x);
        assertEquals(200, a.y);
        assertEquals(20, a.height);
    }

    @Test
    void extraRoomIsSharedEvenlyUpToEachWidgetsMaximum() {
        Widget3 a = widget(40, 10);
        Widget3 b = widget(40, 10);
        Widget3 c = widget(40, 10);
        // The cap of 44 means c can take only 4 of the spare width.
        c.setMaxSize(44, 0);
        this.panel.setHorizontalGroup(this.panel.createSequentialGroup(a, b, c));
        this.panel.setVerticalGroup(this.panel.createParallelGroup(a, b, c));
        this.panel.setSize(150, 10);
        this.panel.validate();

        // 30 extra: c takes its 4, a and b split the remaining 26.
        assertEquals(44, c.width);
        assertEquals(53, a.width);
        assertEquals(53, b.width);
        // c.x is 53 + 53, so with gapSizeA left unset no gap lies between the widgets.
        assertEquals(106, c.x);
    }

    @Test
    void flexibleGapsCentreAWidgetAndHiddenWidgetsTakeNoRoom() {
        Widget3 label = widget(40, 10);
        Widget3 hidden = widget(40, 10);
        label.setMaxSize(40, 10);
        hidden.setVisible(false);
        // The null passed to addWidgets and the hidden widget add no width, and the two addGap
        // calls are flexible gaps that share any spare room.
        GroupBase row = this.panel.createSequentialGroup().addGap().addWidgets(label, null, hidden).addGap();
        this.panel.setHorizontalGroup(row);
        this.panel.setVerticalGroup(this.panel.createParallelGroup(label, hidden));
        assertEquals(40, this.panel.getPrefWidth());

        this.panel.setSize(100, 10);
        this.panel.validate();
        // The label's maximum of 40 stops it from growing, so the 60 spare pixels split between
        // the two gaps: 30 each, putting the label at x = 30.
        assertEquals(30, label.x);

        // With forceAll set, the hidden widget counts too: 40 + 40 = 80.
        this.panel.forceAll = true;
        assertEquals(80, this.panel.getPrefWidth());
    }

    @Test
    void gapCodesResolveAgainstTheLayoutsGapSizes() {
        this.panel.gapSizeD = new PixelSize(2, 3);
        // Code -1 resolves to gapSizeD's pair (min 2, pref 3) and code -2 to 0, while -5 is
        // outside the accepted codes and throws.
        GapSizes small = new GapSizes(this.panel, -1, -1, 10, false);
        assertEquals(2, small.minSize(0));
        assertEquals(3, small.prefSize(1));
        assertEquals(0, new GapSizes(this.panel, -2, 0, 0, false).minSize(0));
        assertThrows(IllegalArgumentException.class, () -> new GapSizes(this.panel, -5, 0, 0, false));
    }

    @Test
    void clearDropsGroupsAndChildrenSoThePanelCanBeRebuilt() {
        Widget3 a = widget(50, 10);
        this.panel.setHorizontalGroup(this.panel.createSequentialGroup(a));
        this.panel.setVerticalGroup(this.panel.createSequentialGroup(a));
        // Clearing removes the children and unsets their parent, so the same widget can go into
        // new groups and pack as if never added.
        this.panel.clear();
        assertEquals(0, this.panel.childCount());
        assertEquals(null, a.parent);

        this.panel.setHorizontalGroup(this.panel.createParallelGroup(a));
        this.panel.setVerticalGroup(this.panel.createSequentialGroup(a));
        this.panel.pack();
        assertEquals(50, a.width);
        assertEquals(10, this.panel.height);
    }

    @Test
    void anAlignedWidgetKeepsItsPreferredSizeInsideItsCell() {
        Widget3 tall = widget(60, 40);
        Widget3 header = widget(20, 10);
        this.panel.setLayout(this.panel.createSequentialGroup().stack(this.panel.horizontalLayout().group(tall),
                this.panel.horizontalLayout().group(header)));
        this.panel.setSecondaryLayout(this.panel.horizontalLayout().group(tall, header));
        // Aligning the header to TOP keeps it at its preferred 20x10 instead of filling the
        // 40-high row that the tall widget sets.
        this.panel.add(Align.TOP, header);
        this.panel.pack();

        // The header's column is 20 wide and its row 40 high: it stays 20x10 at the top, centred across.
        assertEquals(20, header.width);
        assertEquals(10, header.height);
        assertEquals(0, header.y);
        assertEquals(40, tall.height);
    }
}
