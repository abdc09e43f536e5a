/*
 * A drop-down widget: a label shows the chosen item's text, and a popup panel holds a list over a
 * ListenerHolder2 model. Listeners added in the constructor feed label and list selection events
 * back to this widget. setSelectedIndex and setSelectedItem change the list's selection, then
 * refresh the label through updateText, which maps the item to text with labelFunction. Enter,
 * space or commitSelection opens the popup and moves focus to the list.
 */
package app.ui;

import java.util.function.Function;

public class ComboBox2 extends Widget {
    public static final InternedName ERROR_KEY = InternedName.intern("error");
    public final ComboBoxLabel textField;
    public final ComboListBox list;
    /**
     * Starts null and grows by one element with each addActionListener call.
     */
    public Runnable[] actionListeners;
    /**
     * The default mapper uses String.valueOf. setLabelFunction replaces it here and in the list
     * together, so both render items the same way.
     */
    public Function labelFunction = String::valueOf;
    /**
     * Shown when nothing is selected, and set to the empty string by the constructor.
     */
    public final String emptyText;
    /**
     * Index copied from the list each time the popup opens; -1 until it first opens.
     */
    public int lastSelectedIndex = -1;

    public ComboBox2() {
        this.emptyText = "";
        ComboBoxLabel comboboxlabel = this.textField = new ComboBoxLabel(this, this.animState);
        ComboListBox comboListBox = this.list = new ComboListBox();
        comboboxlabel.addListener(
            new ComboBoxGlobalListener(
                this
            )
        );
        comboListBox.addSelectionListener(
            new StateChangeListener(
                this
            )
        );
        popupPanel.setTheme("comboboxPopup");
        popupPanel.addChild(
            comboListBox
        );
        addChild(
            comboboxlabel
        );
    }

    @Override
    public final String getWidgetType() {
        return "combobox";
    }

    public ComboBox2(ListenerHolder2 model) {
        this();
        setModel(model);
    }

    public final void setLabelFunction(Function mapper) {
        this.labelFunction = mapper;
        this.list.labelFunction = mapper;
    }

    public final void addActionListener(Runnable listener) {
        this.actionListeners = (Runnable[]) CallbackArrays.appendElement(this.actionListeners, listener, Runnable.class);
    }

    public final void setSelectedIndex(int index) {
        this.list.setSelected(index, true, SelectionCause.SET_SELECTED);
        updateText();
    }

    /**
     * Compares with equals in list order and selects the first match only. If none matches, the
     * selection and the text stay unchanged. Model elements must be non-null, because equals is
     * called on them.
     */
    public final void setSelectedItem(Object target) {
        ListenerHolder2 items = this.list.model;
        for (int i = 0; i < this.list.itemCount; i++) {
            if (items.elementAt(i).equals(target)) {
                this.list.setSelected(i, true, SelectionCause.SET_SELECTED);
                updateText();
                break;
            }
        }
    }

    public final Object getSelectedItem() {
        // -1 means no selection. A null model also yields null.
        int selectedIndex = this.list.selectedIndex;
        if (selectedIndex == -1) {
            return null;
        }
        ListenerHolder2 model = this.list.model;
        return model == null ? null : model.elementAt(selectedIndex);
    }

    /** Opens the popup laid out, with the list scrolled to the current choice (kept in lastSelectedIndex). */
    @Override
    public boolean commitSelection() {
        if (super.commitSelection()) {
            popupPanel.validate();
            this.lastSelectedIndex = this.list.selectedIndex;
            this.list.setSelected(this.lastSelectedIndex, true, SelectionCause.SET_SELECTED);
            // The open list takes the keys (Up, Down, Return) from the popup, which took them as it opened.
            this.list.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * The label function must return a String, or the cast fails.
     */
    public String getItemText(int index) {
        return (String)this.labelFunction.apply(this.list.model.elementAt(index));
    }

    public final void updateText() {
        // Both branches clear the error flag, so any selection change also resets the error look.
        if (this.list.selectedIndex == -1) {
            this.textField.setText2(this.emptyText);
            this.textField.animState.set(ERROR_KEY, false);
        } else {
            this.textField.setText2(getItemText(this.list.selectedIndex));
            this.textField.animState.set(ERROR_KEY, false);
        }
        invalidateLayout();
    }

    @Override
    public final void readState(UpdateHook renderContext2) {
        super.readState(renderContext2);
    }

    @Override
    public final boolean handleEvent(Event2 inputEvent) {
        if (super.handleEvent(inputEvent)) {
            return true;
        } else {
            if (inputEvent.isPressed()) {
                int keyCode = inputEvent.keyCode;
                // Key codes carrying the high flag are mapped by PlatformIdRemap before being
                // compared.
                if (PlatformIdRemap.hasHighFlag(keyCode)) {
                    keyCode = PlatformIdRemap.remapId(keyCode);
                }

                // Enter or space opens the list of choices
                if (keyCode == 62 || keyCode == 66) {
                    commitSelection();
                    return true;
                }
            }

            return false;
        }
    }

    public final void setModel(ListenerHolder2 model) {
        this.list.setModel(model);
    }
}
