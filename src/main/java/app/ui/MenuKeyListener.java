/*
 * Adapts one SpinBox to three callback interfaces: run begins editing, a start, progress and
 * finish sequence steps the value, and slot changes act as key presses that commit, stop or
 * reformat the edit field.
 */
package app.ui;

// Forwards run, start, progress, finish and key callbacks to a SpinBox.
public final class MenuKeyListener implements Runnable, ProgressListener2, SlotListener {
    /**
     * Set by onStart and cleared by onFinish, so progress reported outside that window is ignored.
     */
    public boolean active;
    public final SpinBox screen;

    public MenuKeyListener(SpinBox screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.startEdit();
    }

    @Override
    public final void onStart() {
        this.active = true;
        this.screen.onFocusLost();
    }

    @Override
    public final void onProgress(int value, int extra) {
        if(this.active) {
            this.screen.onStep(value);
        }
    }

    @Override
    public final void onFinish() {
        this.active = false;
    }

    @Override
    public final void onSlotChanged(int keyCode) {
        SpinBox spinBox = this.screen;
        // Remapping happens before the switch, so a remapped key can still reach the Enter or
        // Escape case.
        if(KeyMapper.isRemapped(keyCode)) {
            keyCode = KeyMapper.remap(keyCode);
        }

        switch (keyCode) {
            case 66: // Enter: commit the text and show the label again
                spinBox.commitText(spinBox.editField.toggleButton.text);
                spinBox.displayLabel.setVisible(true);
                spinBox.editField.setVisible(false);
                break;
            case 111: // Escape
                spinBox.stopEdit();
                break;
            default:
                // Any other key rewrites the field with the formatted form of its own current
                // text.
                spinBox.editField.setText(spinBox.formatText(spinBox.editField.toggleButton.text));
        }
    }
}
