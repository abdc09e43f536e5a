package app.ui;

/**
 * Hears the combo box's list (ComboBox2), which the code names but doesn't give: the shown text
 * follows the selection, a click on an entry closes the popup, and the combo box's own action
 * listeners run.
 */
public final class ComboBoxSelectionListener implements EnumListener {
    public final ComboBox2 owner;

    public ComboBoxSelectionListener(ComboBox2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Enum cause) {
        this.owner.updateText();
        if (cause == SelectionCause.MOUSE) {
            this.owner.popupPanel.reset();
        }
        CallbackArrays.runAll(this.owner.actionListeners);
    }
}
