package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The table layout of the dialogs: columns and rows from the cells, spare room, shrinking. */
class LayoutRootTest {
    final LayoutRoot root = new LayoutRoot();
    final Widget3 host = new Widget3() {
        @Override
        public void layout() {
            root.layout(getInnerX(), getInnerY(), getInnerWidth(), getInnerHeight());
        }

        @Override
        public int getPrefInnerWidth() {
            return root.getPrefWidth();
        }

        @Override
        public int getPrefInnerHeight() {
            return root.getPrefHeight();
        }
    };

    LayoutRootTest() {
        this.root.setTable(this.host);
    }

    static Widget3 widget(int minWidth, int prefWidth, int prefHeight) {
        Widget3 w = new Widget3();
        w.setMinSize(minWidth, 0);
        w.setPreferredSize(prefWidth, prefHeight);
        return w;
    }

    @Test
    void cellsFormColumnsAsWideAsTheirWidestCellAndSpareRoomGoesToExpandingOnes() {
        Widget3 label1 = widget(0, 40, 10);
        Widget3 field1 = widget(0, 100, 20);
        Widget3 label2 = widget(0, 60, 10);
        Widget3 field2 = widget(0, 80, 20);
        Widget3 ok = widget(0, 50, 15);
        this.root.defaults().pad(2);
        this.root.add(label1).left();
        this.root.add(field1).expandX().fillX();
        this.root.row();
        this.root.add(label2).left();
        this.root.add(field2).expandX().fillX();
        this.root.row();
        this.root.add(ok).colspan(2);

        assertSame(this.host, ok.parent);
        this.host.pack();
        assertEquals(64 + 104, this.host.width);
        assertEquals(24 + 24 + 19, this.host.height);

        this.host.setPosition(10, 20);
        this.host.setSize(268, 67);
        this.host.validate();
        // The field column takes all 100 spare pixels; the fields fill it, the labels keep their size.
        assertEquals(204 - 4, field1.width);
        assertEquals(200, field2.width);
        assertEquals(10 + 2, label1.x);
        assertEquals(60, label2.width);
        assertEquals(10 + 64 + 2, field1.x);
        // The second row starts below the first; the button is centred across both columns.
        assertEquals(20 + 24 + 2, field2.y);
        assertEquals(10 + (268 - 50) / 2, ok.x);
    }

    @Test
    void lessRoomThanPreferredShrinksColumnsBetweenMinimumAndPreferred() {
        Widget3 a = widget(20, 60, 10);
        Widget3 b = widget(40, 40, 10);
        this.root.add(a).fillX();
        this.root.add(b).fillX();
        this.host.setSize(80, 10);
        this.host.validate();
        // 20 of the 40 between minimum (60) and preferred (100) total: a gets half its 40 of slack.
        assertEquals(40, a.width);
        assertEquals(40, b.width);
        assertEquals(40, b.x);

        this.root.clear();
        assertEquals(0, this.host.childCount());
    }

    @Test
    void rowHandsOutTheNextRowsDefaultsAndSpaceKeepsRoomBetweenCells() {
        Widget3 a = widget(0, 30, 10);
        Widget3 b = widget(0, 30, 10);
        Widget3 c = widget(0, 30, 10);
        this.root.add(a).spaceRight(5);
        this.root.add(b);
        this.root.row().padTop(7);
        this.root.add(c);
        this.host.pack();
        // Row 1: a + 5 space + b; row 2 starts 7 lower for its own cells only.
        assertEquals(65, this.host.width);
        assertEquals(10 + 17, this.host.height);
        assertEquals(35, b.x);
        assertEquals(0, a.y);
        assertEquals(10 + 7, c.y);
    }
}
