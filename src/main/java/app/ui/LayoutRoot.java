package app.ui;

import java.util.ArrayList;

/**
 * A table layout for the widget that hosts it (setTable): cells in rows and columns, each column
 * as wide and each row as tall as its largest cell needs. A table given less than its preferred
 * size shrinks every column and row between its minimum and preferred size in proportion; more
 * room goes to the columns and rows whose cells expand, by weight. Coordinates are the
 * toolkit's, y down. The host calls layout with its inner area and takes getPrefWidth/Height as
 * its preferred inner size.
 */
public class LayoutRoot {
    public Widget3 table;
    public final ArrayList<Cell4> cells = new ArrayList<>();
    /** What every new cell starts as. */
    public final Cell4 defaults = new Cell4();
    /** What the cells of the current row start as (row() hands it out); null before any row(). */
    public Cell4 rowDefaults;
    /** What the cells of one column start as (column(i) hands it out), ahead of the row's. */
    public final ArrayList<Cell4> columnDefaults = new ArrayList<>();
    public float padTop;
    public float padLeft;
    public float padBottom;
    public float padRight;
    public int columns;
    /** The table's place in its widget as BrokerWindow sets it (1); the layout keeps the cells at the top left whatever it is, as top() does. */
    public int alignment;
    public int rows;
    public float[] columnMin;
    public float[] columnPref;
    public float[] rowMin;
    public float[] rowPref;
    public int[] columnExpand;
    public int[] rowExpand;

    public LayoutRoot() {
        this.defaults.table = this;
    }

    public void setTable(Widget3 table) {
        this.table = table;
    }

    /** BrokerPanel's name: every cell of the root takes at least that height. */
    public final LayoutRoot setMinHeight(float height) {
        this.defaults.minHeight(height);
        return this;
    }

    public final Cell4 defaults() {
        return this.defaults;
    }

    /** A cell for the widget (null: an empty cell) after the last one; the widget joins the host. */
    public Cell4 add(Widget3 widget) {
        Cell4 cell = new Cell4();
        int column = 0;
        for (int i = this.cells.size() - 1; i >= 0 && !this.cells.get(i).endRow; i--) {
            column += this.cells.get(i).colspan;
        }
        Cell4 columnCell = column < this.columnDefaults.size() ? this.columnDefaults.get(column) : null;
        cell.set(columnCell != null ? columnCell : this.rowDefaults != null ? this.rowDefaults : this.defaults);
        cell.table = this;
        cell.content = widget;
        this.cells.add(cell);
        if (widget != null && this.table != null) {
            this.table.insertChild(widget, this.table.childCount());
        }
        invalidate();
        return cell;
    }

    /**
     * Ends the current row (an empty row is not ended twice) and returns the cell whose settings
     * the next row's cells start with, so a caller can pad or align that whole row.
     */
    public Cell4 row() {
        if (!this.cells.isEmpty()) {
            this.cells.get(this.cells.size() - 1).endRow = true;
            // As scene2d's endRow, columns holds the widest row so far, so a cell added next can
            // span the table (layout works the count out again).
            int column = this.cells.get(this.cells.size() - 1).colspan;
            for (int i = this.cells.size() - 2; i >= 0 && !this.cells.get(i).endRow; i--) {
                column += this.cells.get(i).colspan;
            }
            this.columns = Math.max(this.columns, column);
            invalidate();
        }
        this.rowDefaults = new Cell4();
        this.rowDefaults.set(this.defaults);
        this.rowDefaults.table = this;
        return this.rowDefaults;
    }

    /** Pads the top of the cells the current row adds from now on (EncounterCounterPanel spaces its rows so). */
    public final Cell4 padNextRow(float pad) {
        if (this.rowDefaults == null) {
            this.rowDefaults = new Cell4();
            this.rowDefaults.set(this.defaults);
            this.rowDefaults.table = this;
        }
        return this.rowDefaults.padTop(pad);
    }

    /** Ends the current row as row() does, the next row's cells spaced by that much (ScoreboardWindow). */
    public final Cell4 addRow(float space) {
        return row().space(space);
    }

    /** The settings the cells of that column start with, made from the defaults on first use. */
    public final Cell4 column(int column) {
        while (this.columnDefaults.size() <= column) {
            this.columnDefaults.add(null);
        }
        Cell4 cell = this.columnDefaults.get(column);
        if (cell == null) {
            cell = new Cell4();
            cell.set(this.defaults);
            cell.table = this;
            this.columnDefaults.set(column, cell);
        }
        return cell;
    }

    /** The table itself: BattleScreen2 and BattlePanel2 reach the table's padding and spacing so. */
    public final LayoutRoot getLayout() {
        return this;
    }

    /** BrokerWindow's name for getLayout. */
    public final LayoutRoot getParent() {
        return this;
    }

    /** BrokerPanel's name for getLayout. */
    public final LayoutRoot getContainer() {
        return this;
    }

    /**
     * Puts the rows at the top of the widget (scene2d's Table.top()): layout already lays them
     * from the top edge down and leaves spare height below, so there is nothing more to set.
     */
    /** HallOfFameScreen2's names: alignTop for top, endRow for row, addWidget for add. */
    public final LayoutRoot alignTop() {
        return top();
    }

    public final Cell4 endRow() {
        return row();
    }

    public final Cell4 addWidget(Widget3 widget) {
        return add(widget);
    }

    public final LayoutRoot top() {
        return this;
    }

    /** Returns the table, so TradeScreen can chain padTop after it (scene2d's Table.pad). */
    public LayoutRoot pad(float pad) {
        this.padTop = this.padLeft = this.padBottom = this.padRight = pad;
        invalidate();
        return this;
    }

    /** Callers name add, row and pad under these names too. */
    public final Cell4 addCell(Widget3 widget) {
        return add(widget);
    }

    public final Cell4 getDefaults() {
        return this.defaults;
    }

    /** BattleGui's names: the room after each row, and after each column, of the cells added from now on. */
    public final LayoutRoot setRowGap(float gap) {
        this.defaults.spaceBottom(gap);
        return this;
    }

    public final LayoutRoot setColumnGap(float gap) {
        this.defaults.spaceRight(gap);
        return this;
    }

    /** EncounterCounterScreen's names: an empty cell as wide as the space, and cells added from now on fill theirs. */
    public final LayoutRoot addSpacer(float space) {
        add(new Widget3()).width(space);
        return this;
    }

    /** BattleScreen3's spacer with no width given: an empty cell that takes the spare room. */
    public final LayoutRoot addSpacer() {
        add(new Widget3()).expand();
        return this;
    }

    public final Cell4 fill() {
        return this.defaults.fill();
    }

    /** Room between the cells added from now on. */
    public final void setSpacing(float space) {
        this.defaults.space(space);
    }

    /** Adds a label with the text, themed with the style name. */
    public final Cell4 addText(String text, String styleName) {
        TextLabel label = new TextLabel(text);
        label.setStyleName(styleName);
        return add(label);
    }

    public final Cell4 addLabel(String text) {
        return add(new TextLabel(text));
    }

    /** EncounterCounterPanel's names for addLabel and addKeyedLabel. */
    public final Cell4 addText(String text) {
        return addLabel(text);
    }

    public final Cell4 addLocalized(int textId) {
        return addKeyedLabel(textId);
    }

    /** Adds a label showing the text with that id. */
    public final Cell4 addKeyedLabel(int textId) {
        return add(new KeyedLabel(textId));
    }

    public final Cell4 addHeader(int textId, String styleName) {
        Cell4 cell = addKeyedLabel(textId);
        cell.content.setStyleName(styleName);
        return cell;
    }

    /**
     * The cell that holds the widget; a widget in no cell yet gets one after the last, as
     * CardWidget.applyLayout lays its badges out through this call right after reset().
     */
    public final Cell4 cellFor(Widget3 widget) {
        for (Cell4 cell : this.cells) {
            if (cell.content == widget) {
                return cell;
            }
        }
        return add(widget);
    }

    public final LayoutRoot nextRow() {
        row();
        return this;
    }

    public final void setPadding(float pad) {
        pad(pad);
    }

    /** MessageBox2's names of the table's padding, one side or all. */
    public final void setAll(float pad) {
        pad(pad);
    }

    public final void setTop(float pad) {
        padTop(pad);
    }

    public final void setBottom(float pad) {
        padBottom(pad);
    }

    public final void setLeft(float pad) {
        padLeft(pad);
    }

    public final void setRight(float pad) {
        padRight(pad);
    }

    public final LayoutRoot padTop(float pad) {
        this.padTop = pad;
        invalidate();
        return this;
    }

    public final LayoutRoot padLeft(float pad) {
        this.padLeft = pad;
        invalidate();
        return this;
    }

    public final LayoutRoot padBottom(float pad) {
        this.padBottom = pad;
        invalidate();
        return this;
    }

    public final LayoutRoot padRight(float pad) {
        this.padRight = pad;
        invalidate();
        return this;
    }

    /** Takes every cell and its widget out; the columns keep their settings (reset drops them). */
    public void clear() {
        for (Cell4 cell : this.cells) {
            if (cell.content != null && this.table != null) {
                this.table.removeChild(cell.content);
            }
        }
        this.cells.clear();
        this.rowDefaults = null;
        invalidate();
    }

    /** clear(), and the defaults, the columns' and the table's padding go back to their first values too. */
    public void reset() {
        clear();
        this.columnDefaults.clear();
        this.defaults.set(new Cell4());
        pad(0);
    }

    public void invalidate() {
        if (this.table != null) {
            this.table.invalidateLayout();
        }
    }

    /** Lays the table out again after a cell's widget changed its text (EventTrackerPanel's progress label). */
    public final void refreshCell(Widget3 widget) {
        invalidate();
    }

    public static float size(RenderHelpers value, Cell4 cell) {
        return value == null ? 0 : value.measureWidth(cell);
    }

    /** Places the cells in rows and columns and works out each column's and row's sizes. */
    public void computeSize() {
        int column = 0;
        int row = 0;
        int columns = 0;
        for (Cell4 cell : this.cells) {
            cell.applyPadding();
            cell.column = column;
            cell.row = row;
            column += cell.colspan;
            columns = Math.max(columns, column);
            if (cell.endRow) {
                column = 0;
                row++;
            }
        }
        this.columns = columns;
        this.rows = column > 0 || this.cells.isEmpty() ? row + 1 : row;
        this.columnMin = new float[columns];
        this.columnPref = new float[columns];
        this.columnExpand = new int[columns];
        this.rowMin = new float[this.rows];
        this.rowPref = new float[this.rows];
        this.rowExpand = new int[this.rows];
        for (int pass = 0; pass < 2; pass++) {
            // Single columns first, then spanning cells add what their columns still lack.
            for (Cell4 cell : this.cells) {
                if (cell.ignored()) {
                    continue;
                }
                float padX = size(cell.padLeft, cell) + size(cell.padRight, cell) + cell.spaceLeft + cell.spaceRight;
                float min = size(cell.minWidth, cell);
                float pref = Math.max(min, size(cell.prefWidth, cell));
                if (pass == 0 && cell.colspan == 1) {
                    this.columnMin[cell.column] = Math.max(this.columnMin[cell.column], min + padX);
                    this.columnPref[cell.column] = Math.max(this.columnPref[cell.column], pref + padX);
                    this.columnExpand[cell.column] = Math.max(this.columnExpand[cell.column], cell.expandX);
                } else if (pass == 1 && cell.colspan > 1) {
                    spread(this.columnMin, cell.column, cell.colspan, min + padX);
                    spread(this.columnPref, cell.column, cell.colspan, pref + padX);
                    boolean expands = false;
                    for (int c = cell.column; c < cell.column + cell.colspan; c++) {
                        expands |= this.columnExpand[c] > 0;
                    }
                    for (int c = cell.column; !expands && c < cell.column + cell.colspan; c++) {
                        this.columnExpand[c] = cell.expandX;
                    }
                }
                if (pass == 0) {
                    float padY = size(cell.padTop, cell) + size(cell.padBottom, cell) + cell.spaceTop + cell.spaceBottom;
                    float minH = size(cell.minHeight, cell);
                    float prefH = Math.max(minH, size(cell.prefHeight, cell));
                    this.rowMin[cell.row] = Math.max(this.rowMin[cell.row], minH + padY);
                    this.rowPref[cell.row] = Math.max(this.rowPref[cell.row], prefH + padY);
                    this.rowExpand[cell.row] = Math.max(this.rowExpand[cell.row], cell.expandY);
                }
            }
        }
        uniformSizes();
    }

    /** The columns and rows of uniform single cells all take the largest size among them. */
    public void uniformSizes() {
        float colMin = 0, colPref = 0, rowMin = 0, rowPref = 0;
        for (Cell4 cell : this.cells) {
            if (cell.uniformX && cell.colspan == 1) {
                colMin = Math.max(colMin, this.columnMin[cell.column]);
                colPref = Math.max(colPref, this.columnPref[cell.column]);
            }
            if (cell.uniformY) {
                rowMin = Math.max(rowMin, this.rowMin[cell.row]);
                rowPref = Math.max(rowPref, this.rowPref[cell.row]);
            }
        }
        for (Cell4 cell : this.cells) {
            if (cell.uniformX && cell.colspan == 1) {
                this.columnMin[cell.column] = colMin;
                this.columnPref[cell.column] = colPref;
            }
            if (cell.uniformY) {
                this.rowMin[cell.row] = rowMin;
                this.rowPref[cell.row] = rowPref;
            }
        }
    }

    /** Adds evenly to the spanned sizes what they lack of needed. */
    public static void spread(float[] sizes, int start, int span, float needed) {
        float have = 0;
        for (int i = start; i < start + span; i++) {
            have += sizes[i];
        }
        if (needed > have) {
            for (int i = start; i < start + span; i++) {
                sizes[i] += (needed - have) / span;
            }
        }
    }

    public static float sum(float[] sizes) {
        float total = 0;
        for (float s : sizes) {
            total += s;
        }
        return total;
    }

    /** ActiveController's name for the preferred width (GatedMetric answers 0 while disabled). */
    public float getMinValue() {
        return getPrefWidth();
    }

    /** ActiveController's name for the preferred height (GatedMetric answers 0 while disabled). */
    public float getMaxValue() {
        return getPrefHeight();
    }

    public int getPrefWidth() {
        computeSize();
        return Math.round(sum(this.columnPref) + this.padLeft + this.padRight);
    }

    public int getPrefHeight() {
        computeSize();
        return Math.round(sum(this.rowPref) + this.padTop + this.padBottom);
    }

    public int getMinWidth() {
        computeSize();
        return Math.round(sum(this.columnMin) + this.padLeft + this.padRight);
    }

    public int getMinHeight() {
        computeSize();
        return Math.round(sum(this.rowMin) + this.padTop + this.padBottom);
    }

    /** The sizes for the room: between min and pref in proportion, past pref to the expanding ones. */
    public static float[] distribute(float[] min, float[] pref, int[] expand, float room) {
        float totalMin = sum(min);
        float totalPref = sum(pref);
        float[] sizes = new float[min.length];
        int totalExpand = 0;
        for (int e : expand) {
            totalExpand += e;
        }
        for (int i = 0; i < sizes.length; i++) {
            if (room <= totalMin) {
                sizes[i] = min[i];
            } else if (room < totalPref) {
                sizes[i] = min[i] + (pref[i] - min[i]) * (room - totalMin) / (totalPref - totalMin);
            } else {
                sizes[i] = pref[i] + (totalExpand > 0 ? (room - totalPref) * expand[i] / totalExpand : 0);
            }
        }
        return sizes;
    }

    /** Sizes and places every cell's widget inside the area. */
    public void layout(int x, int y, int width, int height) {
        computeSize();
        float[] widths = distribute(this.columnMin, this.columnPref, this.columnExpand, width - this.padLeft - this.padRight);
        float[] heights = distribute(this.rowMin, this.rowPref, this.rowExpand, height - this.padTop - this.padBottom);
        for (Cell4 cell : this.cells) {
            Widget3 widget = cell.content;
            if (widget == null || cell.ignored()) {
                continue;
            }
            float areaX = x + this.padLeft;
            for (int c = 0; c < cell.column; c++) {
                areaX += widths[c];
            }
            float areaWidth = 0;
            for (int c = cell.column; c < cell.column + cell.colspan; c++) {
                areaWidth += widths[c];
            }
            float areaY = y + this.padTop;
            for (int r = 0; r < cell.row; r++) {
                areaY += heights[r];
            }
            float padL = size(cell.padLeft, cell) + cell.spaceLeft;
            float padT = size(cell.padTop, cell) + cell.spaceTop;
            float innerW = areaWidth - padL - size(cell.padRight, cell) - cell.spaceRight;
            float innerH = heights[cell.row] - padT - size(cell.padBottom, cell) - cell.spaceBottom;
            float w = fit(innerW, cell.fillX, size(cell.minWidth, cell), size(cell.prefWidth, cell), size(cell.maxWidth, cell));
            float h = fit(innerH, cell.fillY, size(cell.minHeight, cell), size(cell.prefHeight, cell), size(cell.maxHeight, cell));
            widget.setPosition(Math.round(areaX + padL + (innerW - w) * cell.align.horizontalFactor / 2),
                    Math.round(areaY + padT + (innerH - h) * cell.align.verticalFactor / 2));
            widget.setSize(Math.round(w), Math.round(h));
        }
    }

    /** A filling widget takes its share of the room, others their preferred size; max 0 is none. */
    public static float fit(float room, float fill, float min, float pref, float max) {
        float size = fill > 0 ? room * fill : Math.min(Math.max(min, pref), room);
        if (max > 0) {
            size = Math.min(size, max);
        }
        return Math.max(size, min);
    }
}
