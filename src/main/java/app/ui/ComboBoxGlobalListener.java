package app.ui;

/**
 * Hears the combo box's label (ComboBox2), which the code names but doesn't give: a click on the
 * shown text opens the popup, as the anchor button does.
 */
public final class ComboBoxGlobalListener implements LabelListener {
    public final ComboBox2 owner;

    public ComboBoxGlobalListener(ComboBox2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Enum value) {
        if (value == LabelEvent.CLICK) {
            this.owner.commitSelection();
        }
    }
}
