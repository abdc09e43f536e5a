package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The table widget (TWL's TableBase): a row of column headers over rows of cells. A subclass
 * (TableAdapter) hands on its model's size and cells; a value whose class has a registered
 * RowRenderer is shown by that renderer's widget (a button, a box), any other as text. A header
 * click sorts by that column while sorting is enabled; the subclass reorders its rows.
 */
public abstract class GridModel extends Widget3 {
    public static final InternedName SORT_ASCENDING = InternedName.intern("sortAscending");
    public static final InternedName SORT_DESCENDING = InternedName.intern("sortDescending");

    /** The column names and count (the model). */
    public TextTable newRows;
    public int columnCount;
    public int rowCount;
    public int selectedIndex = -1;
    public boolean sortingEnabled;
    public int sortedColumn = -1;
    /** 1 ascending, 2 descending (SortedTableView's orders). */
    public int sortedOrder;
    public final HashMap<Class<?>, RowRenderer> renderers = new HashMap<>();
    public final ArrayList<Button> headers = new ArrayList<>();
    /** The cell widgets, row by row; rebuilt on refresh. */
    public final ArrayList<Widget3[]> cells = new ArrayList<>();
    /** The widget that holds the cell widgets (ItemRemovalListener): the table itself. */
    public final Widget3 hud = this;
    /** The same under CellPainter's name. */
    public final Widget3 hudPanel = this;
    /** Where the rows start (the inner top, set by layout), and CellPainter's shifts of a cell's layer; the code gives no other value than 0 for the shifts. */
    public int baseY, padTop, padBottom, gap;
    /** CellPainter reads a column's start from here. */
    public final ColumnEdges layout = new ColumnEdges();

    /** The x of each column's left edge from the inner left, as layout placed them. */
    public final class ColumnEdges {
        public int getStart(int column) {
            return columnEdges()[column];
        }
    }
    /** TreeTableModel's: the first column indents its rows as a tree; nothing else reads it. */
    public boolean treeStyle;
    /** The model the table shows (TreeTableModel's root); TableAdapter keeps its own. */
    public Object model;
    /** TreeTableModel sets 2 when its root changes; the code doesn't give what reads it. */
    public int layoutMode;

    /** The theme name of the table. */
    public abstract String getTableName();

    public abstract Object getCell(int row, int column, TreeNode node);

    /** The tooltip of a cell; null when none. */
    public abstract Object getItemAt(int row, int column);

    public abstract TreeNode getColumnType(int column);

    @Override
    public String getWidgetType() {
        return getTableName();
    }

    /** TreeTableModel's names for the theme name, a row's node, a cell's value and a cell's tooltip. */
    public String getTypeName() {
        return getTableName();
    }

    public TreeNode getNode(int row) {
        return getColumnType(row);
    }

    public Object getValueAt(int row, int column, TreeNode node) {
        return getCell(row, column, node);
    }

    public Object resetAt(int row, int column) {
        return getItemAt(row, column);
    }

    /** Takes the theme (TreeTableModel's name for it: it gives its cell handlers theirs there). */
    public void attach(UpdateHook theme) {
        super.readState(theme);
    }

    @Override
    public void readState(UpdateHook theme) {
        attach(theme);
    }

    /** Gives a cell handler its theme: the child of the table's theme named as the handler. */
    public final void registerHandler(Viewport handler) {
        if (this.childTheme instanceof ThemeNode) {
            UpdateHook theme = ((ThemeNode) this.childTheme).loadChildTheme(handler.getName(), false);
            if (theme != null) {
                handler.setListener(theme);
            }
        }
    }

    /** The renderer registered for a value's class or a superclass of it; null for a text cell. */
    public RowRenderer getEditor(int column, Object value) {
        for (Class<?> type = value != null ? value.getClass() : null; type != null; type = type.getSuperclass()) {
            RowRenderer renderer = this.renderers.get(type);
            if (renderer != null) {
                return renderer;
            }
        }
        return null;
    }

    /** A cell's own handler; none here, so the cell is drawn from its value (createCell). */
    public Viewport getEditorAt(int row, int column, TreeNode node) {
        return null;
    }

    /** Lays the table out if it is stale, so the column and row edges CellPainter reads are current. */
    public final void prepareCell(int column) {
        validate();
    }

    /** The x of a column's right edge from the inner left. */
    public final int getEnd(int column) {
        return columnEdges()[column + 1];
    }

    /** Columns share the inner width in proportion to their preferred widths (layout places them so). */
    final int[] columnEdges() {
        int[] xs = new int[this.columnCount + 1];
        int total = getPrefInnerWidth();
        int sum = 0;
        for (int c = 0; c < this.columnCount; c++) {
            sum += total > 0 ? getColumnPrefWidth(c) : 1;
            xs[c + 1] = (int) ((long) getInnerWidth() * sum / (total > 0 ? total : this.columnCount));
        }
        return xs;
    }

    public final void registerRenderer(Class<?> type, RowRenderer renderer) {
        this.renderers.put(type, renderer);
    }

    /** The theme path of the table ("/member-table"). */
    public final void setTablePath(String path) {
        setStyleName(path);
    }

    public final void setSortingEnabled(boolean enabled) {
        this.sortingEnabled = enabled;
    }

    /** Makes one header button per model column, which sorts by its column when clicked. */
    public final void setupColumns() {
        for (Button header : this.headers) {
            removeChild(header);
        }
        this.headers.clear();
        if (this.newRows == null) {
            return;
        }
        for (int i = 0; i < this.newRows.getColumnCount(); i++) {
            final int column = i;
            Button header = new Button(this.newRows.getColumnName(i));
            header.setStyleName("columnHeader");
            header.setOnClick(() -> {
                if (this.sortingEnabled) {
                    sortByColumn(column);
                }
            });
            this.headers.add(header);
            addChild(header);
        }
        setSortState(this.sortedColumn, this.sortedOrder);
    }

    /** The widths set for a column (ColumnHeaderView); none set gives null and the header's own width. */
    public final java.util.HashMap<Integer, ColumnSize> columnSizes = new java.util.HashMap<>();
    /** The width of a column without sizes of its own, when wider than its header. */
    public int defaultWidth;
    /** The column and cell under the pointer and pressed; a header press clears them. */
    public int hoverColumn = Integer.MIN_VALUE;
    public int pressedRow = -1;
    public int pressedColumn = -1;

    public final ColumnSize getColumnSize(int column) {
        return this.columnSizes.get(column);
    }

    /** A column header's click (ColumnHeaderView), as the headers setupColumns makes answer it. */
    public final void selectColumn(int column) {
        if (this.sortingEnabled) {
            sortByColumn(column);
        }
    }

    /** The items in a column: one a row. */
    public final int countItems(int column) {
        return this.rowCount;
    }

    /** A header click; subclasses sort their rows by the column. */
    public void sortByColumn(int column) {
    }

    /** Marks the sorted column's header with the order (1 ascending, 2 descending). */
    public final void setSortState(int column, int order) {
        this.sortedColumn = column;
        this.sortedOrder = order;
        for (int i = 0; i < this.headers.size(); i++) {
            AnimationState state = this.headers.get(i).animState;
            state.set(SORT_ASCENDING, i == column && order == 1);
            state.set(SORT_DESCENDING, i == column && order == 2);
        }
    }

    /** Told of each click on a row (SocialWindow's friend list); the code gives nothing else that hears rows. */
    public final ArrayList<SelectionListener> selectionListeners = new ArrayList<>();

    public final void addListener(SelectionListener listener) {
        this.selectionListeners.add(listener);
    }

    /** The row under screen y, or -1 (the header and the space below the last row). */
    public final int rowAt(int y) {
        int top = getInnerY() + getHeaderHeight();
        for (int r = 0; r < this.cells.size(); r++) {
            int h = getRowHeight(r);
            if (y >= top && y < top + h) {
                return r;
            }
            top += h;
        }
        return -1;
    }

    @Override
    public boolean handleEvent(Event2 event) {
        int row;
        if (event.type == Event2.MOUSE_CLICKED && !this.selectionListeners.isEmpty() && (row = rowAt(event.y)) >= 0) {
            for (SelectionListener listener : this.selectionListeners) {
                listener.onStart();
                listener.onSelect(row, event);
                listener.onEnd();
            }
            return true;
        }
        return super.handleEvent(event);
    }

    public final void setSelectedIndex(int row) {
        this.selectedIndex = row < this.rowCount ? row : -1;
        for (int r = 0; r < this.cells.size(); r++) {
            for (Widget3 cell : this.cells.get(r)) {
                if (cell != null) {
                    cell.animState.set(TabButton3.SELECTED, r == this.selectedIndex);
                }
            }
        }
    }

    /** The model inserted rows: the selection moves with its row. */
    public void rowsInserted(int row, int count) {
        if (this.selectedIndex >= row) {
            this.selectedIndex += count;
        }
        refresh();
    }

    /** The model removed rows: a selection among them is dropped. */
    public void rowsRemoved(int row, int count) {
        if (this.selectedIndex >= row + count) {
            this.selectedIndex -= count;
        } else if (this.selectedIndex >= row) {
            this.selectedIndex = -1;
        }
        refresh();
    }

    public final void removeRows(int row, int count) {
        rowsRemoved(row, count);
    }

    public final void refreshRows(int row, int count) {
        refresh();
    }

    /** Where a row starts below the headers, in content coordinates (the row count for the end of the last). */
    public final int rowTop(int row) {
        int y = getHeaderHeight();
        for (int r = 0; r < row && r < this.cells.size(); r++) {
            y += getRowHeight(r);
        }
        return y;
    }

    /** Where the row ends, in the same coordinates (TreeNode3 asks it for the end of a span of rows). */
    public final int rowBottom(int row) {
        return rowTop(row + 1);
    }

    /** Builds the cell widgets again from the model. */
    @Override
    public void refresh() {
        for (Widget3[] row : this.cells) {
            for (Widget3 cell : row) {
                if (cell != null) {
                    removeChild(cell);
                }
            }
        }
        this.cells.clear();
        for (int r = 0; r < this.rowCount; r++) {
            Widget3[] row = new Widget3[this.columnCount];
            for (int c = 0; c < this.columnCount; c++) {
                row[c] = createCell(r, c);
                if (row[c] != null) {
                    row[c].setTooltip(getItemAt(r, c));
                    addChild(row[c]);
                }
            }
            this.cells.add(row);
        }
        setSelectedIndex(this.selectedIndex);
        invalidateLayout();
    }

    /** The widget of a cell: its value's renderer's, or a text cell. */
    public Widget3 createCell(int row, int column) {
        Object value = getCell(row, column, null);
        for (Class<?> type = value != null ? value.getClass() : null; type != null; type = type.getSuperclass()) {
            RowRenderer renderer = this.renderers.get(type);
            if (renderer != null) {
                renderer.setItem(value);
                return renderer.resolveCell(null);
            }
        }
        StringCellRenderer text = new StringCellRenderer();
        text.setValue(value);
        return text;
    }

    public final int getHeaderHeight() {
        int h = 0;
        for (Button header : this.headers) {
            h = Math.max(h, header.getPrefHeight());
        }
        return h;
    }

    public final int getRowHeight(int row) {
        int h = 0;
        for (Widget3 cell : this.cells.get(row)) {
            if (cell != null) {
                h = Math.max(h, cell.getPrefHeight());
            }
        }
        return h;
    }

    @Override
    public int getPrefInnerWidth() {
        int w = 0;
        for (int c = 0; c < this.columnCount; c++) {
            w += getColumnPrefWidth(c);
        }
        return w;
    }

    @Override
    public int getPrefInnerHeight() {
        int h = getHeaderHeight();
        for (int r = 0; r < this.cells.size(); r++) {
            h += getRowHeight(r);
        }
        return h;
    }

    public final int getColumnPrefWidth(int column) {
        int w = column < this.headers.size() ? this.headers.get(column).getPrefWidth() : 0;
        for (Widget3[] row : this.cells) {
            if (row[column] != null) {
                w = Math.max(w, row[column].getPrefWidth());
            }
        }
        return w;
    }

    /** Columns share the inner width in proportion to their preferred widths; rows stack below the headers. */
    @Override
    public void layout() {
        int[] xs = columnEdges();
        int y = getInnerY();
        this.baseY = y;
        int headerHeight = getHeaderHeight();
        for (int c = 0; c < this.headers.size() && c < this.columnCount; c++) {
            Button header = this.headers.get(c);
            header.setPosition(getInnerX() + xs[c], y);
            header.setSize(xs[c + 1] - xs[c], headerHeight);
        }
        y += headerHeight;
        for (int r = 0; r < this.cells.size(); r++) {
            int h = getRowHeight(r);
            Widget3[] row = this.cells.get(r);
            for (int c = 0; c < row.length; c++) {
                if (row[c] != null) {
                    row[c].setPosition(getInnerX() + xs[c], y);
                    row[c].setSize(xs[c + 1] - xs[c], h);
                }
            }
            y += h;
        }
    }
}
