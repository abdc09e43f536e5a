/*
 * Deferred step that restores the combo box's last selected index and then closes its popup; the
 * superclass receives the second box.
 */
package app.ui;

public final class LevelStepAction extends DeferredStep {

    public final Widget target;

    public LevelStepAction(ComboBox2 cb, ComboBox2 cb2) {
        super(cb2);
        target = cb;
    }

    @Override
    public final void runStep() {
        ComboBox2 cmb;
        (cmb = (ComboBox2) target).setSelectedIndex(cmb.lastSelectedIndex);
        cmb.popupPanel.dismiss();
    }
}
