package app.ui;

/**
 * The entries of an Adapter, shown a page of rows at a time (TWL's ListBox): one entry may be
 * selected (selectedIndex, -1 for none). The arrow, page, home and end keys move the selection and
 * keep it in view, a press on a row selects its entry, a double click reports it to the listeners
 * (ListAction.MOUSE_DOUBLE_CLICK) and the wheel scrolls. EditorBufferListener keeps the counts in
 * step with the model and the first row with the scroll position. The code doesn't give the
 * class; this is its form from AutoCompleteWindow and EditorBufferListener.
 */
public class SuggestionList extends Widget3 {
    public static final int KEY_HOME = 3;
    public static final int KEY_UP = 19;
    public static final int KEY_DOWN = 20;
    public static final int KEY_PAGE_UP = 92;
    public static final int KEY_PAGE_DOWN = 93;
    public static final int KEY_END = 123;

    public final Adapter model;
    /** The rows on screen; their count is the page size, which layout works out from the height. */
    public TextLabel[] rows = new TextLabel[0];
    public int itemCount;
    public int firstVisible;
    public int selectedIndex = -1;
    public boolean needsLayout = true;
    /** Entries per step of the scroll position. */
    public int rowsPerStep = 1;
    /** The scroll position in steps; the list draws no bar of its own. */
    public final Spinner scrollBar = new Spinner(0, Integer.MAX_VALUE, 0);
    public EnumListener[] listeners;

    public SuggestionList(Adapter model) {
        this.model = model;
        // The field it completes keeps the keyboard focus and passes the list's keys on to it.
        this.focusable = false;
        setRowCount(1);
        EditorBufferListener listener = new EditorBufferListener(this);
        model.addListener(listener);
        this.scrollBar.setOnChange(listener);
        listener.reset();
    }

    @Override
    public String getWidgetType() {
        return "listbox";
    }

    public final void addListener(EnumListener listener) {
        this.listeners = CallbackArrays.appendElement(this.listeners, listener, EnumListener.class);
    }

    /** Selects the entry (clamped to -1 .. the last entry); scroll brings it into view. */
    public final void setSelectedIndex(int index, boolean scroll, SelectionCause cause) {
        index = Math.max(-1, Math.min(index, this.itemCount - 1));
        if (index != this.selectedIndex) {
            this.selectedIndex = index;
            this.needsLayout = true;
        }
        if (scroll && index >= 0) {
            if (index < this.firstVisible) {
                setFirstVisible(index);
            } else if (index >= this.firstVisible + this.rows.length) {
                setFirstVisible(index - this.rows.length + 1);
            }
        }
    }

    /** Shows the entries from that one on, as far as a full page allows. */
    public final void setFirstVisible(int first) {
        first = Math.max(0, Math.min(first, this.itemCount - this.rows.length));
        if (first != this.firstVisible) {
            this.firstVisible = first;
            this.needsLayout = true;
        }
        // Set directly: going through setCount would call back into setFirstVisible.
        this.scrollBar.value = first / this.rowsPerStep;
    }

    /** Moves the selection by a navigation key; true when the key was one of them. */
    public boolean handleKeyEvent(Event2 event) {
        if (event.type != Event2.KEY_PRESSED) {
            return false;
        }
        int page = Math.max(1, this.rows.length);
        int index;
        switch (event.keyCode) {
            case KEY_UP:
                index = this.selectedIndex - 1;
                break;
            case KEY_DOWN:
                index = this.selectedIndex + 1;
                break;
            case KEY_PAGE_UP:
                index = this.selectedIndex - page;
                break;
            case KEY_PAGE_DOWN:
                index = this.selectedIndex + page;
                break;
            case KEY_HOME:
                index = 0;
                break;
            case KEY_END:
                index = this.itemCount - 1;
                break;
            default:
                return false;
        }
        if (this.itemCount > 0) {
            setSelectedIndex(Math.max(0, index), true, SelectionCause.KEYBOARD);
        }
        return true;
    }

    @Override
    public boolean handleEvent(Event2 event) {
        if (InputUtil.isKeyEvent(event.type)) {
            return handleKeyEvent(event) || super.handleEvent(event);
        }
        int row = rowAt(event.y);
        switch (event.type) {
            case Event2.MOUSE_BTNDOWN:
                if (row >= 0) {
                    setSelectedIndex(this.firstVisible + row, false, SelectionCause.MOUSE);
                }
                return true;
            case Event2.MOUSE_CLICKED:
                if (row >= 0 && event.clickCount == 2) {
                    CallbackArrays.dispatch(this.listeners, ListAction.MOUSE_DOUBLE_CLICK);
                }
                return true;
            case Event2.MOUSE_WHEEL:
                setFirstVisible(this.firstVisible - event.scrollAmount);
                return true;
            default:
                return InputUtil.isPointer(event.type);
        }
    }

    /** The row under the point, -1 for none. */
    public final int rowAt(int py) {
        for (int i = 0; i < this.rows.length; i++) {
            TextLabel row = this.rows[i];
            if (row.visible && py >= row.y && py < row.y + row.height) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onUpdate(Event root) {
        if (this.needsLayout) {
            invalidateLayout();
        }
        super.onUpdate(root);
    }

    public final int getRowHeight() {
        return Math.max(1, this.rows[0].getPrefHeight());
    }

    @Override
    public int getPrefInnerWidth() {
        fillRows();
        int width = 0;
        for (TextLabel row : this.rows) {
            width = Math.max(width, row.getPrefWidth());
        }
        return width;
    }

    @Override
    public int getPrefInnerHeight() {
        return Math.max(1, this.itemCount) * getRowHeight();
    }

    @Override
    public void layout() {
        int rowHeight = getRowHeight();
        setRowCount(Math.max(1, getInnerHeight() / rowHeight));
        setFirstVisible(this.firstVisible);
        fillRows();
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].setSize(getInnerWidth(), rowHeight);
            this.rows[i].setPosition(getInnerX(), getInnerY() + i * rowHeight);
        }
        this.needsLayout = false;
    }

    /** Keeps that many rows (the first row stays, so its height can be measured). */
    public final void setRowCount(int count) {
        if (count == this.rows.length) {
            return;
        }
        TextLabel[] rows = new TextLabel[count];
        for (int i = 0; i < count; i++) {
            if (i < this.rows.length) {
                rows[i] = this.rows[i];
            } else {
                rows[i] = new TextLabel();
                rows[i].setStyleName("listboxlabel");
                addChild(rows[i]);
            }
        }
        for (int i = count; i < this.rows.length; i++) {
            removeChild(this.rows[i]);
        }
        this.rows = rows;
    }

    /** Puts the visible entries into the rows; the selected one's row is in the "selected" state. */
    public final void fillRows() {
        for (int i = 0; i < this.rows.length; i++) {
            int index = this.firstVisible + i;
            TextLabel row = this.rows[i];
            boolean shown = index < this.itemCount;
            row.setVisible(shown);
            row.setText2(shown ? String.valueOf(this.model.getItem(index)) : "");
            row.animState.set(ListBox.SELECTED, index == this.selectedIndex);
        }
    }
}
