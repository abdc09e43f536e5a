package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TableView extends Widget3 {
    /** Whether a pointer at x, y falls on the table, so SidePanel keeps it from the view under it. */
    public boolean handleTouch(int x, int y) {
        return isInside(x, y);
    }


    // Row state names
    public static final InternedName HOVER = InternedName.intern("hover");
    public static final InternedName ARMED = InternedName.intern("armed");
    public static final InternedName PRESSED = InternedName.intern("pressed");
    public static final InternedName FOCUSED = InternedName.intern("focused");
    public static final InternedName KEYBOARD_FOCUS = InternedName.intern("keyboardFocus");
    public static final InternedName SELECTED = InternedName.intern("selected");

    public final LayoutRoot root;
    /** The same layout root under the names some windows use (MessageBox2 pads it as insets). */
    public final LayoutRoot table, contentRoot, insets;
    public boolean fitWidth;
    public boolean fitHeight;
    /** TradeScreen sets it on the search dialog it shows in a window; the code doesn't give what reads it. */
    public boolean scrollable;
    public UpdateHook owner;
    public Paint headerBackground;
    public Paint contentBackground;
    /** Theme names of per-row backgrounds by row index; readState looks them up again. */
    public final HashMap styleNames = new HashMap<>();
    public final HashMap rowBackgrounds = new HashMap<>();
    public final HashMap rowCells = new HashMap<>();
    public final HashSet selectedRows = new HashSet<>();
    public boolean stateful = false;

    /** The widgets and cells of one row, and the state its background is drawn with. */
    public static final class RowGroup {
        public final ArrayList<Widget3> widgets = new ArrayList<>();
        public final ArrayList<Cell4> cells = new ArrayList<>();
        public final AnimationState rowState = new AnimationState();
    }

    public TableView() {
        this(new LayoutRoot());
    }

    public final Cell4 row() {
        return this.root.row();
    }

    /**
     * Registers this table with its layout root, so the root can call back into the table.
     */
    public TableView(LayoutRoot root) {
        this.root = root;
        this.table = this.contentRoot = this.insets = root;
        root.setTable(this);
        setStyleName("");
    }

    @Override
    public void readState(UpdateHook owner) {
        // Row backgrounds are rebuilt here because theme lookups need the theme. Before that,
        // lookupBackground returns null.
        super.readState(owner);
        this.owner = owner;
        headerBackground = lookupBackground("headerRowBackground");
        contentBackground = lookupBackground("contentRowBackground");
        // Cleared first so that style names with no match in the theme do not keep backgrounds
        // from an earlier theme.
        rowBackgrounds.clear();
        for (Object obj : styleNames.entrySet()) {
            Map.Entry e = (Map.Entry) obj;
            Paint bg = lookupBackground((String) e.getValue());
            if (bg != null) rowBackgrounds.put(e.getKey(), bg);
        }
    }

    /**
     * Returns null before a theme was applied, which paint treats as having no background.
     */
    public final Paint lookupBackground(String name) {
        if (owner == null) return null;
        return owner.get(name, false, Paint.class, null);
    }

    /** The index of the row that the next cells join: the rows ended so far. */
    public final int getHeaderHeight() {
        int row = 0;
        for (Cell4 cell : root.cells) {
            if (cell.endRow) row++;
        }
        return row;
    }

    @Override
    public void paintBackground(Event ctx) {
        super.paintBackground(ctx);
        // Nothing to do when no background of any kind is set; layout uses the same check.
        if (headerBackground == null && contentBackground == null && rowBackgrounds.isEmpty()) return;
        for (Object obj : rowCells.entrySet()) {
            Map.Entry e = (Map.Entry) obj;
            int rowIdx = ((Integer) e.getKey()).intValue();
            RowGroup group = (RowGroup) e.getValue();
            // A row with no widgets has no extent and is not painted.
            if (group.widgets.isEmpty()) continue;
            int[] bounds = computeRowBounds(group);

            Paint bg = (Paint) rowBackgrounds.get(rowIdx);
            if (bg == null) {
                // A per-row background takes priority. Otherwise row 0 uses the header background
                // and every other row uses the content background.
                bg = (rowIdx == 0) ? headerBackground : contentBackground;
            }
            if (bg == null) continue;

            // In stateful mode the row state is the union of its widgets' states: any hovered
            // widget makes the row hovered. Enabled is the exception, and the row is enabled only
            // if every widget is. Pressed is folded into armed, and keyboard focus into focused.
            Chooser state = null;
            if (stateful) {
                boolean hovered = false, armed = false, focused = false;
                boolean selected = selectedRows.contains(rowIdx);
                boolean disabled = false;
                for (final Widget3 widget : group.widgets) {
                    AnimationState s = widget.animState;
                    hovered = hovered || s.test(HOVER); armed = armed || s.test(ARMED) || s.test(PRESSED);
                    focused = focused || s.test(FOCUSED) || s.test(KEYBOARD_FOCUS); selected = selected || s.test(SELECTED);
                    disabled = disabled || s.test(Widget3.DISABLED);
                }
                group.rowState.set(HOVER, hovered);
                group.rowState.set(ARMED, armed);
                group.rowState.set(PRESSED, armed);
                group.rowState.set(FOCUSED, focused);
                group.rowState.set(KEYBOARD_FOCUS, focused);
                group.rowState.set(SELECTED, selected);
                group.rowState.set(Widget3.DISABLED, disabled);
                state = group.rowState;
            }
            bg.draw(ctx.canvas, state, bounds[0], bounds[2], bounds[1] - bounds[0], bounds[3] - bounds[2]);
        }
    }

    /**
     * Returns the smallest left and top edge and the largest right and bottom edge across the
     * row, each widened by the cell's padding. Widgets and cells are parallel lists.
     */
    private static int[] computeRowBounds(RowGroup group) {
        int minLeft = Integer.MAX_VALUE, maxRight = Integer.MIN_VALUE;
        int minTop = Integer.MAX_VALUE, maxBottom = Integer.MIN_VALUE;
        for (int i = 0; i < group.widgets.size(); i++) {
            Widget3 widget = group.widgets.get(i);
            Cell4 cl = group.cells.get(i);
            // The paddings are cut to int. For example, a padding of 2.7 widens the bound by 2.
            minLeft = Math.min(minLeft, widget.x - (int) LayoutRoot.size(cl.padLeft, cl));
            maxRight = Math.max(maxRight, widget.x + widget.width + (int) LayoutRoot.size(cl.padRight, cl));
            minTop = Math.min(minTop, widget.y - (int) LayoutRoot.size(cl.padTop, cl));
            maxBottom = Math.max(maxBottom, widget.y + widget.height + (int) LayoutRoot.size(cl.padBottom, cl));
        }
        return new int[]{minLeft, maxRight, minTop, maxBottom};
    }

    /** A child added the plain way joins the table as the next cell. */
    @Override
    public final void addChild(Widget3 child) {
        add(child);
    }

    public Cell4 add(Widget3 widget) {
        return createCell(widget);
    }

    /** A table adds the child as a cell of its rows. */
    @Override
    public Cell4 addCell(Widget3 child) {
        return add(child);
    }

    /** The cell a widget joins the table in; BatchingSender overrides it to end a row every few cells. */
    public Cell4 createCell(Widget3 widget) {
        return root.add(widget);
    }

    @Override
    public void layout() {
        root.layout(getInnerX(), getInnerY(), getInnerWidth(), getInnerHeight());
        // The groups are reused rather than replaced, so each row keeps its state object across
        // a relayout. Only their contents are cleared.
        for (Object o : rowCells.values()) {
            RowGroup g = (RowGroup) o;
            g.widgets.clear(); g.cells.clear();
        }
        if (headerBackground == null && contentBackground == null && rowBackgrounds.isEmpty()) return;
        for (Cell4 cl : root.cells) {
            // Cells with no widget are left out, so they do not affect the row bounds.
            if (cl.content == null) continue;
            RowGroup group = (RowGroup) rowCells.get(cl.row);
            if (group == null) {
                group = new RowGroup();
                rowCells.put(cl.row, group);
            }
            group.widgets.add(cl.content);
            group.cells.add(cl);
        }
    }

    @Override
    public int getPrefWidth() {
        // When fitWidth is set, the table fills its parent's inner width, and is never narrower than
        // its content (the parent's whole width would grow a parent that packs around its border
        // each layout, and a parent not yet laid out has none).
        return fitWidth && parent != null ? Math.max(super.getPrefWidth(), parent.getInnerWidth()) : super.getPrefWidth();
    }

    @Override
    public int getPrefHeight() {
        return fitHeight && parent != null ? Math.max(super.getPrefHeight(), parent.getInnerHeight()) : super.getPrefHeight();
    }

    @Override
    public int getPrefInnerWidth() {
        return root.getPrefWidth();
    }

    @Override
    public int getPrefInnerHeight() {
        return root.getPrefHeight();
    }

    public final void enableStateful() { stateful = true; }
    public final void setFitBoth() { fitWidth = true; fitHeight = true; }
    /** MessageBox2's name: the table fills its parent both ways, or not. */
    public final void setExpand(boolean fill) { fitWidth = fill; fitHeight = fill; }
    /** SidePanel's name for updateLayout: the table takes its content's size (its own layout comes later). */
    public void layoutChildren() { updateLayout(); }
    public final void setFitWidthOnly() { fitWidth = true; fitHeight = false; }
}
