package app.ui;

/**
 * One cell of a table layout (LayoutRoot): the widget in it and how it is sized and placed. The
 * sizes and paddings are measures taken on the cell (RenderHelpers); by default the widget's own
 * sizes and no padding. fill (0..1) stretches the widget over that share of its cell, expand
 * gives the cell's column or row a weighted share of the table's spare room, align places a
 * widget smaller than its cell. The setters return the cell, to chain them.
 */
public class Cell4 {
    public LayoutRoot table;
    public Widget3 content;
    public RenderHelpers minWidth = RenderHelpers.shapeBuilder;
    public RenderHelpers minHeight = RenderHelpers.colorMapper;
    public RenderHelpers prefWidth = RenderHelpers.ruleSet;
    public RenderHelpers prefHeight = RenderHelpers.matrixPool;
    public RenderHelpers maxWidth = RenderHelpers.nodeVisitor;
    public RenderHelpers maxHeight = RenderHelpers.cursorState;
    public RenderHelpers padTop = RenderHelpers.tileFactory;
    public RenderHelpers padLeft = RenderHelpers.tileFactory;
    public RenderHelpers padBottom = RenderHelpers.tileFactory;
    public RenderHelpers padRight = RenderHelpers.tileFactory;
    /** Room kept free beside the cell, outside its padding (scene2d space). */
    public float spaceTop;
    public float spaceLeft;
    public float spaceBottom;
    public float spaceRight;
    public float fillX;
    public float fillY;
    public int expandX;
    public int expandY;
    public int colspan = 1;
    /** The rows the cell takes (EncounterCounterScreen sets 1): the table has no row spans, so always one. */
    public int rowSpan = 1;
    /** The rows the cell spans; the layout gives every cell one row, which is all callers set. */
    public int rowspan = 1;
    /** Cells marked uniform share one size: the largest among them (scene2d uniform). */
    public boolean uniformX;
    public boolean uniformY;
    public Align align = Align.CENTER;
    /** OverlayFactory's alignment: an index into Align's order that apply() puts into align; -1 leaves align. */
    public int alignment = -1;
    /** The cell under OverlayFactory's name for its constraints. */
    public final Cell4 constraints = this;
    /** The cell under BatchingSender's name for its constraints. */
    public final Cell4 con = this;
    /** The last cell of its row. */
    public boolean endRow;
    /**
     * A table layout's ignore flag, under the name CollapsibleMenu sets (to !expanded: its body's
     * cell while the menu is collapsed): a cell so marked takes no room in its table's layout.
     */
    public boolean visible;

    /** Whether the layout leaves the cell out (its flag, which CollapsibleMenu names visible). */
    public final boolean ignored() {
        return this.visible;
    }
    /** The same padding on all four sides and the same space around the cell (XmasHuntEvent sets them); the layout takes them over into the pads and spaces. */
    public RenderHelpers padding, margin;

    final void applyPadding() {
        if (this.padding != null) {
            this.padTop = this.padLeft = this.padBottom = this.padRight = this.padding;
            this.padding = null;
        }
        if (this.margin != null) {
            this.spaceTop = this.spaceLeft = this.spaceBottom = this.spaceRight = LayoutRoot.size(this.margin, this);
            this.margin = null;
        }
    }

    /** Where the last layout put the cell. */
    public int column;
    public int row;

    /** Takes over the other cell's settings, not its widget or place. */
    public final void set(Cell4 other) {
        this.minWidth = other.minWidth;
        this.minHeight = other.minHeight;
        this.prefWidth = other.prefWidth;
        this.prefHeight = other.prefHeight;
        this.maxWidth = other.maxWidth;
        this.maxHeight = other.maxHeight;
        this.padTop = other.padTop;
        this.padLeft = other.padLeft;
        this.padBottom = other.padBottom;
        this.padRight = other.padRight;
        this.spaceTop = other.spaceTop;
        this.spaceLeft = other.spaceLeft;
        this.spaceBottom = other.spaceBottom;
        this.spaceRight = other.spaceRight;
        this.fillX = other.fillX;
        this.fillY = other.fillY;
        this.expandX = other.expandX;
        this.expandY = other.expandY;
        this.colspan = other.colspan;
        this.uniformX = other.uniformX;
        this.uniformY = other.uniformY;
        this.align = other.align;
    }

    public final Cell4 expand() {
        this.expandX = 1;
        this.expandY = 1;
        return this;
    }

    /** BattleScreen2 reaches the defaults cell so: root.defaults.cell(). */
    public final Cell4 cell() {
        return this;
    }

    public final Cell4 uniform() {
        this.uniformX = true;
        this.uniformY = true;
        return this;
    }

    public final Cell4 expandX() {
        this.expandX = 1;
        return this;
    }

    /** ShopScreen's name: the cell's column takes that weight of the spare width (expandX). */
    public final Cell4 setWeight(float weight) {
        this.expandX = (int) weight;
        return this;
    }

    /** Expands the cell's column with that weight in the spare width. */
    public final Cell4 expandX(int weight) {
        this.expandX = weight;
        return this;
    }

    public final Cell4 expandY() {
        this.expandY = 1;
        return this;
    }

    public final Cell4 fill() {
        this.fillX = 1;
        this.fillY = 1;
        return this;
    }

    /** MailDialog's name for fill() (its column defaults). */
    public final Cell4 asFill() {
        return fill();
    }

    /**
     * MailDialog's name, called on a column's cells right after asFill(). The code gives no value
     * for it: the cells keep the padding of the table's defaults they were made with.
     */
    public final Cell4 withPadding() {
        return this;
    }

    /** HallOfFameScreen2's: back to a new cell's settings. */
    public final void reset() {
        set(new Cell4());
    }

    /** InstanceWindow's name for expand().fill(). */
    public final Cell4 expandFill() {
        return expand().fill();
    }

    /** DuelConfirmDialog's marks on a slot's cells: a label keeps its size at the left, a control fills its cell (a guess; the code doesn't give them). */
    public final Cell4 markLabel() {
        return alignLeft();
    }

    public final Cell4 markControl() {
        return fillX();
    }

    public final Cell4 fillX() {
        this.fillX = 1;
        return this;
    }

    public final Cell4 fillY() {
        this.fillY = 1;
        return this;
    }

    public final Cell4 pad(float pad) {
        return pad(pad, pad, pad, pad);
    }

    public final Cell4 pad(float top, float left, float bottom, float right) {
        this.padTop = new Insets(top);
        this.padLeft = new Insets(left);
        this.padBottom = new Insets(bottom);
        this.padRight = new Insets(right);
        return this;
    }

    /** A padding set aside and put on all four sides by apply() (BattleScreen2; the code doesn't give it otherwise). */
    public RenderHelpers insets;

    public final Cell4 apply() {
        if (this.alignment >= 0 && this.alignment < Align.values().length) {
            this.align = Align.values()[this.alignment];
        }
        return this.insets == null ? this : pad(insets);
    }

    /** OverlayFactory: the next cell of the row, holding the widget. */
    public final Cell4 content(Widget3 widget) {
        return this.table.add(widget);
    }

    /** OverlayFactory: ends the row after this cell; the cell whose settings the next row starts with. */
    public final Cell4 commit() {
        return this.table.row();
    }

    /** The same measure (a fixed Insets or a computed one) on all four sides. */
    public final Cell4 pad(RenderHelpers pad) {
        this.padTop = this.padLeft = this.padBottom = this.padRight = pad;
        return this;
    }

    public final Cell4 padTop(float pad) {
        this.padTop = new Insets(pad);
        return this;
    }

    public final Cell4 padLeft(float pad) {
        this.padLeft = new Insets(pad);
        return this;
    }

    public final Cell4 padBottom(float pad) {
        this.padBottom = new Insets(pad);
        return this;
    }

    public final Cell4 padRight(float pad) {
        this.padRight = new Insets(pad);
        return this;
    }

    /** A fixed width: minimum, preferred and maximum. */
    public final Cell4 width(float width) {
        this.minWidth = this.prefWidth = this.maxWidth = new Insets(width);
        return this;
    }

    public final Cell4 height(float height) {
        this.minHeight = this.prefHeight = this.maxHeight = new Insets(height);
        return this;
    }

    public final Cell4 colspan(int colspan) {
        this.colspan = Math.max(1, colspan);
        return this;
    }

    /** PurchaseConfirmWidget's names: span = colspan, fillWidth = fillX. */
    public final Cell4 span(int colspan) {
        return colspan(colspan);
    }

    public final Cell4 fillWidth() {
        return fillX();
    }

    /** TooltipPanel's name: the cell's width and height at once. */
    public final Cell4 setSize(float width, float height) {
        width(width);
        return height(height);
    }

    public final Cell4 setWidth(float width) {
        return width(width);
    }

    public final Cell4 setHeight(float height) {
        return height(height);
    }

    public final Cell4 minHeight(float height) {
        this.minHeight = new Insets(height);
        return this;
    }

    /** BrokerPanel ends a cell's chain so; the cell itself. */
    public final Cell4 asCell() {
        return this;
    }

    public final Cell4 space(float space) {
        this.spaceTop = this.spaceLeft = this.spaceBottom = this.spaceRight = space;
        return this;
    }

    /**
     * ItemSlotPanel's names: the margin and the spacing are the room between cells (space), the
     * padding the room around the widget inside its cell (pad).
     */
    public final Cell4 setMargin(float space) {
        return space(space);
    }

    public final Cell4 setSpacing(float space) {
        return space(space);
    }

    public final Cell4 setPaddingX(float pad) {
        padLeft(pad);
        return padRight(pad);
    }

    public final Cell4 setPaddingY(float pad) {
        padTop(pad);
        return padBottom(pad);
    }

    /** Ends the cell's settings: the table it is in. */
    public final LayoutRoot done() {
        return this.table;
    }

    public final Cell4 spaceX(float space) {
        this.spaceLeft = this.spaceRight = space;
        return this;
    }

    public final Cell4 spaceY(float space) {
        this.spaceTop = this.spaceBottom = space;
        return this;
    }

    public final Cell4 spaceRight(float space) {
        this.spaceRight = space;
        return this;
    }

    public final Cell4 spaceBottom(float space) {
        this.spaceBottom = space;
        return this;
    }

    public final Cell4 growX() {
        return expandX().fillX();
    }

    /** Adds the widget in the next cell of the same row and returns that cell. */
    public final Cell4 addNext(Widget3 widget) {
        return this.table.add(widget);
    }

    public final Cell4 add(Widget3 widget) {
        return addNext(widget);
    }

    /** Stays in the row: the next widget takes the cell after this one (ChoiceDialog's buttons sit side by side). */
    public final Cell4 next() {
        return this;
    }

    /** Ends the row after this cell. */
    public final Cell4 endRow() {
        return row();
    }

    /** Callers name the vertical or horizontal half of align these ways; the other half stays. */
    public final Cell4 alignLeft() {
        return align(Cell4.alignOf(0, this.align.verticalFactor));
    }

    public final Cell4 alignRight() {
        return align(Cell4.alignOf(2, this.align.verticalFactor));
    }

    public final Cell4 alignTop() {
        return align(Cell4.alignOf(this.align.horizontalFactor, 0));
    }

    public final Cell4 alignBottom() {
        return align(Cell4.alignOf(this.align.horizontalFactor, 2));
    }

    public final Cell4 alignCenter() {
        return center();
    }

    public final Cell4 top() {
        return alignTop();
    }

    /** The Align with these factors (0 left/top, 1 centre, 2 right/bottom). */
    public static Align alignOf(int horizontal, int vertical) {
        for (Align a : Align.values()) {
            if (a != Align.FILL && a.horizontalFactor == horizontal && a.verticalFactor == vertical) {
                return a;
            }
        }
        return Align.CENTER;
    }

    public final Cell4 align(Align align) {
        this.align = align;
        return this;
    }

    public final Cell4 left() {
        return align(Align.LEFT);
    }

    public final Cell4 right() {
        return align(Align.RIGHT);
    }

    /** Ends the row; the next cell added starts a new one. */
    public final Cell4 row() {
        this.table.row();
        return this;
    }

    /** Callers name row() newLine() too. */
    public final Cell4 newLine() {
        return row();
    }

    public final Cell4 center() {
        return align(Align.CENTER);
    }

    /** Expands and fills both ways. */
    public final Cell4 grow() {
        return expand().fill();
    }

    /** Puts the widget in the cell in place of the one there; the host swaps them too. */
    public final Cell4 setContent(Widget3 widget) {
        Widget3 host = this.table.table;
        if (host != null && this.content != null && this.content != widget) {
            host.removeChild(this.content);
        }
        if (host != null && widget != null && host.indexOf(widget) < 0) {
            host.insertChild(widget, host.childCount());
        }
        this.content = widget;
        this.table.invalidate();
        return this;
    }

    /** BaseStage's names for the cell's widget and for setContent (its XP bar cell). */
    public Widget3 bar;

    public final Cell4 setTarget(Widget3 widget) {
        setContent(widget);
        this.bar = widget;
        return this;
    }

    /** Set by BaseStage when its XP bar cell is cleared, unset when the bar is put back; the code doesn't give a reader. */
    public boolean dirty;

    /** How long the cell's widget shows, in seconds (BaseStage's stat change marks, 3 s); the code doesn't give a reader. */
    public float duration;

    public final Cell4 setDuration(float seconds) {
        this.duration = seconds;
        return this;
    }

    /** BattleGui's: the cell keeps its widget's own size, taking no spare room (the code doesn't give it). */
    public final Cell4 pack() {
        this.expandX = this.expandY = 0;
        return this;
    }

    /** BattleGui's: the cell whose inner room is set next, this one (the code doesn't give it). */
    public final Cell4 inner() {
        return this;
    }

    /** BattleGui's minimum size and room inside the cell around its widget; the code doesn't give a reader. */
    public RenderHelpers minSize, innerPadding;
}
