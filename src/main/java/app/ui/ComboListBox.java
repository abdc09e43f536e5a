package app.ui;

import java.util.function.Function;

/**
 * The list a combo box opens in its popup (ComboBox2.list; TWL's ComboboxListbox), which the code
 * names but doesn't give: a row (ComboBoxLabelWidget) for each entry of the model, showing the
 * entry as labelFunction gives it. One entry may be selected (selectedIndex, -1 for none): a click
 * on a row selects it, the up and down keys move the selection, Return takes it, and the selection
 * listeners hear of each change with its cause (a click or Return is told even when the entry stays
 * the same). Rows that don't fit whole are hidden; the wheel and the keys scroll them into view.
 */
public class ComboListBox extends Widget3 {
    public static final int KEY_UP = 19;
    public static final int KEY_DOWN = 20;

    public ListenerHolder2 model;
    /** The model under the name PercentFormatter reads it by; setModel sets both. */
    public ListenerHolder2 values;
    /** DuelConfirmDialog's view of the model's entries as a list (empty without a model). */
    public final java.util.List<Object> items = new java.util.AbstractList<Object>() {
        @Override
        public Object get(int index) {
            return model.elementAt(index);
        }

        @Override
        public int size() {
            return model == null ? 0 : model.size();
        }
    };
    public int itemCount;
    public int selectedIndex = -1;
    /** The first entry shown at the top of the list. */
    public int firstVisible;
    public Function labelFunction = String::valueOf;
    public EnumListener[] listeners;

    public ComboListBox() {
        this.focusable = true;
        this.setClip(true);
    }

    @Override
    public String getWidgetType() {
        return "listbox";
    }

    public final void addSelectionListener(EnumListener listener) {
        this.listeners = CallbackArrays.appendElement(this.listeners, listener, EnumListener.class);
    }

    /** Shows the model's entries from now on, one row each; nothing is selected. */
    public final void setModel(ListenerHolder2 model) {
        this.model = model;
        this.values = model;
        this.itemCount = model == null ? 0 : model.size();
        this.removeAllChildren();
        for (int i = 0; i < this.itemCount; i++) {
            final int index = i;
            ComboBoxLabelWidget row = new ComboBoxLabelWidget();
            row.listeners = CallbackArrays.appendElement(row.listeners, (EnumListener) value -> this.setSelected(index, false, SelectionCause.MOUSE), EnumListener.class);
            this.addChild(row);
        }
        this.selectedIndex = -1;
        this.firstVisible = 0;
        this.invalidateLayout();
    }

    /**
     * Selects the entry (clamped to -1 .. the last one); scroll brings it into view. The listeners
     * hear of a change, and of every click and Return.
     */
    public final void setSelected(int index, boolean scroll, SelectionCause cause) {
        index = Math.max(-1, Math.min(index, this.itemCount - 1));
        boolean changed = index != this.selectedIndex;
        this.selectedIndex = index;
        for (int i = 0; i < this.childCount(); i++) {
            this.getChild(i).animState.set(ListBox.SELECTED, i == index);
        }
        if (scroll && index >= 0) {
            this.scrollTo(index);
        }
        if (changed || cause == SelectionCause.MOUSE || cause == SelectionCause.KEYBOARD_RETURN) {
            CallbackArrays.dispatch(this.listeners, cause);
        }
    }

    /** Moves the first row shown so that the entry is in view. */
    public final void scrollTo(int index) {
        if (index < this.firstVisible) {
            this.firstVisible = index;
        } else {
            int bottom = this.getInnerY() + this.getInnerHeight();
            Widget3 row = index < this.childCount() ? this.getChild(index) : null;
            if (row != null && row.y + row.getPrefHeight() > bottom) {
                this.firstVisible += 1 + (row.y + row.getPrefHeight() - bottom) / Math.max(1, row.getPrefHeight());
            }
        }
        this.firstVisible = Math.max(0, Math.min(this.firstVisible, this.itemCount - 1));
        this.invalidateLayout();
    }

    /**
     * The rows stack from the first one shown; each shows its entry's text as it is now. The list
     * shows no room under its last row while rows above are hidden: it was scrolled while it was
     * smaller (a combo box scrolls its list to the choice before the list has its size).
     */
    @Override
    public void layout() {
        for (int i = 0; i < this.childCount(); i++) {
            ((TextWidget) this.getChild(i)).setText(String.valueOf(this.labelFunction.apply(this.model.elementAt(i))));
        }
        int room = this.getInnerHeight();
        int first = this.childCount();
        while (first > 0 && room >= this.getChild(first - 1).getPrefHeight()) {
            room -= this.getChild(--first).getPrefHeight();
        }
        this.firstVisible = Math.min(this.firstVisible, first);
        int rowY = this.getInnerY();
        for (int i = 0; i < this.firstVisible && i < this.childCount(); i++) {
            rowY -= this.getChild(i).getPrefHeight();
        }
        for (int i = 0; i < this.childCount(); i++) {
            TextWidget row = (TextWidget) this.getChild(i);
            int height = row.getPrefHeight();
            row.setPosition(this.getInnerX(), rowY);
            row.setSize(this.getInnerWidth(), height);
            // Only whole rows inside the border show: the clip is the whole list, border included.
            row.setVisible(rowY >= this.getInnerY() && rowY + height <= this.innerBottom());
            rowY += height;
        }
    }

    @Override
    public int getPrefInnerWidth() {
        int width = 0;
        for (int i = 0; i < this.childCount(); i++) {
            width = Math.max(width, this.getChild(i).getPrefWidth());
        }
        return width;
    }

    @Override
    public int getPrefInnerHeight() {
        int height = 0;
        for (int i = 0; i < this.childCount(); i++) {
            height += this.getChild(i).getPrefHeight();
        }
        return height;
    }

    @Override
    public boolean handleEvent(Event2 event) {
        if (super.handleEvent(event)) {
            return true;
        }
        if (event.type == Event2.KEY_PRESSED && (event.keyCode == KEY_UP || event.keyCode == KEY_DOWN)) {
            this.setSelected(this.selectedIndex + (event.keyCode == KEY_UP ? -1 : 1), true, SelectionCause.KEYBOARD);
            return true;
        }
        // Return takes the selected entry as a click does (the combo box closes its list).
        if (event.type == Event2.KEY_PRESSED && Suit.ENTER.matches(event.keyCode)) {
            this.setSelected(this.selectedIndex, false, SelectionCause.KEYBOARD_RETURN);
            return true;
        }
        if (event.type == Event2.MOUSE_WHEEL) {
            this.firstVisible = Math.max(0, Math.min(this.firstVisible - event.scrollAmount, this.itemCount - 1));
            this.invalidateLayout();
            return true;
        }
        return false;
    }
}
