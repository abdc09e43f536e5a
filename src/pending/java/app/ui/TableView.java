package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TableView extends Widget3 {

    // Row state names
    public static final InternedName HOVER = InternedName.intern("hover");
    public static final InternedName ARMED = InternedName.intern("armed");
    public static final InternedName PRESSED = InternedName.intern("pressed");
    public static final InternedName FOCUSED = InternedName.intern("focused");
    public static final InternedName KEYBOARD_FOCUS = InternedName.intern("keyboardFocus");
    public static final InternedName SELECTED = InternedName.intern("selected");

    public final LayoutRoot root;
    /** The same layout root under the name some windows use. */
    public final LayoutRoot table;
    public boolean fitWidth;
    public boolean fitHeight;
    public boolean keyNavigation;
    public RenderContext2 owner;
    public Paint headerBackground;
    public Paint contentBackground;
    public final HashMap styleNames = new HashMap<>();
    public final HashMap rowBackgrounds = new HashMap<>();
    public final HashMap rowCells = new HashMap<>();
    public final HashSet selectedRows = new HashSet<>();
    public boolean stateful = false;


    public TableView() {
        this(new LayoutRoot());
    }

    /**
     * Registers this table with its layout root, so the root can call back into the table.
     */
    public TableView(LayoutRoot root) {
        this.root = root;
        this.table = root;
        root.setTable(this);
        setStyleName("");
    }

    @Override
    public void attach(RenderContext2 owner) {
        // Row backgrounds are rebuilt here because theme lookups need an owner. Before attach,
        // lookupBackground returns null.
        super.attach(owner);
        this.owner = owner;
        headerBackground = lookupBackground("headerRowBackground");
        contentBackground = lookupBackground("contentRowBackground");
        // Cleared first so that style names with no match in the theme do not keep backgrounds
        // from an earlier owner.
        rowBackgrounds.clear();
        for (Object obj : styleNames.entrySet()) {
            Map.Entry e = (Map.Entry) obj;
            String name = (String)e.getValue();
            Paint bg = ((ThemeContext) owner).find(name);
            if (bg != null) rowBackgrounds.put(e.getKey(), bg);
        }
    }

    /**
     * Returns null when the table is not attached, which paint treats as having no background.
     */
    public final Paint lookupBackground(String name) {
        if (owner == null) return null;
        return (Paint) ((ThemeContext) owner).get(name, false, Paint.class, null);
    }

    public final int getHeaderHeight() {
        ArrayList rows = root.rows;
        // Reads the row index of the element at position 1 in rows, not position 0. An empty table
        // reports a height of 0.
        return rows.isEmpty() ? 0 : ((Cell3)Lists.get(rows, 1)).rowIndex;
    }

    @Override
    public final void paint(Event ctx) {
        // Returns early when no background of any kind is set, so the work of grouping rows is
        // skipped. layoutRows uses the same check.
        if (headerBackground == null && contentBackground == null && rowBackgrounds.isEmpty()) return;
        for (Object obj : rowCells.entrySet()) {
            Map.Entry e = (Map.Entry) obj;
            int rowIdx = ((Integer) e.getKey()).intValue();
            RowGroup group = (RowGroup) e.getValue();
            int[] bounds = group.widgets.isEmpty() ? null : computeRowBounds(group);

            // A row with no widgets has no horizontal extent and is not painted.
            if (bounds == null) continue;

            Paint bg = (Paint) rowBackgrounds.get(rowIdx);
            if (bg == null) {
                // A per-row background takes priority. Otherwise row 0 uses the header background
                // and every other row uses the content background.
                bg = (rowIdx == 0) ? headerBackground : contentBackground;
            }
            if (bg == null) continue;

            int y = originX + originY;
            int height = getRowHeight();

            // In stateful mode the row state is the union of its widgets' states: any hovered
            // widget makes the row hovered. Enabled is the exception, and the row is enabled only
            // if every widget is. Pressed is folded into armed, and keyboard focus into focused.
            if (stateful) {
                if (!group.bound && ctx != null) {
                    group.rowState.bindTo(ctx);
                    group.bound = true;
                }
                boolean hovered = false, armed = false, focused = false;
                boolean selected = selectedRows.contains(rowIdx);
                boolean enabled = true;
                for (final Widget3 widget : (ArrayList<Widget3>) group.widgets) {
                    StateSet state = widget.state;
                    hovered = hovered || state.has(HOVER); armed = armed || state.has(ARMED) || state.has(PRESSED);
                    focused = focused || state.has(FOCUSED) || state.has(KEYBOARD_FOCUS); selected = selected || state.has(SELECTED);
                    enabled = enabled && state.has(ENABLED);
                }
                group.rowState.set(HOVER, hovered);
                group.rowState.set(ARMED, armed);
                group.rowState.set(PRESSED, armed);
                group.rowState.set(FOCUSED, focused);
                group.rowState.set(KEYBOARD_FOCUS, focused);
                group.rowState.set(SELECTED, selected);
                group.rowState.set(ENABLED, enabled);
                // The draw arguments are y, then left, then height, then width, where width is the
                // right bound minus the left bound.
                bg.draw(ctx.target, group.rowState, y, bounds[0], height, bounds[1] - bounds[0]);
            } else {
                bg.draw(ctx.target, null, y, bounds[0], height, bounds[1] - bounds[0]);
            }
        }
    }

    /**
     * Returns the smallest left edge and the largest right edge across the row, each widened by
     * the cell's resolved offsets. Widgets and cells are parallel lists, so they must stay the
     * same length.
     */
    private static int[] computeRowBounds(RowGroup group) {
        int minLeft = Integer.MAX_VALUE, maxRight = Integer.MIN_VALUE;
        for (int i = 0; i < group.widgets.size(); i++) {
            Widget3 widget = (Widget3) group.widgets.get(i);
            Cell3 cl = (Cell3) group.cells.get(i);
            int x = widget.x;
            int w = widget.getSpan();
            float left = (cl.leftOffset == null) ? 0f : cl.leftOffset.resolve(cl);
            float right = (cl.rightOffset == null) ? 0f : cl.rightOffset.resolve(cl);
            // The offsets are cut to int. For example, an offset of 2.7 widens the bound by 2.
            minLeft = Math.min(minLeft, x - (int)left);
            maxRight = Math.max(maxRight, x + w + (int)right);
        }
        return new int[]{minLeft, maxRight};
    }

    @Override
    public final void addChild(Widget3 child) {
        add(child);
    }

    public Cell3 add(Widget3 widget) {
        return root.add(widget);
    }

    public final Cell3 headerCell() {
        return root.headerCell();
    }

    public final Cell3 rootCell() {
        return root.rootCell;
    }

    @Override
    public void layoutRows() {
        root.layout();
        if (headerBackground == null && contentBackground == null && rowBackgrounds.isEmpty()) return;
        // The groups are reused rather than replaced, so the binding of each row state survives a
        // relayout. Only their contents are cleared.
        for (Object o : rowCells.values()) {
            RowGroup g = (RowGroup) o;
            g.widgets.clear(); g.cells.clear();
        }
        ArrayList rows = root.rows;
        Event ctx = this.TextureRegionKind;
        for (Object obj : rows) {
            Cell3 cl = (Cell3)obj;
            // Cells with no widget are left out, so they do not affect the row bounds.
            if (cl.widget == null) continue;
            int rowIdx = cl.rowIndex;
            RowGroup group = (RowGroup) rowCells.get(rowIdx);
            if (group == null) {
                group = new RowGroup();
                rowCells.put(rowIdx, group);
            }
            // A group is bound once, the first time an event context is available. paint repeats
            // this check for groups that were created before a context existed.
            if (!group.bound && ctx != null) {
                group.rowState.bindTo(ctx);
                group.bound = true;
            }
            Widget3 widget = (Widget3) cl.widget;
            group.widgets.add(widget);
            group.cells.add(cl);
        }
    }

    @Override
    public final int getWidth() {
        RootCell layout = root;
        // The layout is recomputed lazily, so a size is never read from a layout that is out of
        // date.
        if (layout.needsLayout) {
            layout.recompute();
        }
        return (int) layout.width;
    }

    @Override
    public final int getHeight() {
        RootCell layout = root;
        if (layout.needsLayout) {
            layout.recompute();
        }
        return (int) layout.height;
    }

    @Override
    public int getPrefWidth() {
        // When fitWidth is set, the parent width is used instead of the content width.
        return fitWidth ? parent.getWidth() : (int) root.computeWidth();
    }

    @Override
    public int getPrefHeight() {
        return fitHeight ? parent.getHeight() : (int) root.computeHeight();
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        root.needsLayout = true;
    }

    @Override
    public final boolean resize(int w, int h) {
        root.needsLayout = true;
        return super.resize(w, h);
    }

    @Override
    public final void updateLayout() {
        LayoutRoot layout = root;
        // Mode 1 is set by attachTo. In that mode layout is left to the registered listener
        // instead of running at once.
        if (layout.mode != 1) {
            layout.needsLayout = true;
            layout.layout();
        }
    }

    @Override
    public final void attachTo(Event ctx) {
        LayoutRoot layout = root;
        layout.mode = 1;
        layout.listeners.register(layout);
    }

    @Override
    public final void dispose() {
        root.release();
        super.dispose();
    }

    @Override
    public boolean handleEvent(final Event2 ke) {
        if (keyNavigation && InputUtil.isKeyEvent(ke.type) && ke.isPressed()) {
            // Up and down scroll by one and consume the key. Other keys, and all keys when
            // keyNavigation is off, pass to the superclass.
            if (Suit.UP != null && Suit.UP.matches(ke.keyCode)) { scrollBy(-1, true); return true; }
            if (Suit.DOWN != null && Suit.DOWN.matches(ke.keyCode)) { scrollBy(1, true); return true; }
        }
        return super.handleEvent(ke);
    }

    public final void enableStateful() { stateful = true; }
    public final void setFitBoth() { fitWidth = true; fitHeight = true; }
    public final void setFitWidthOnly() { fitWidth = true; fitHeight = false; }
}
