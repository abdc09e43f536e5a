package app.ui;

/**
 * The text of a tooltip that fits itself to the tooltip (BattleScreen2's carving hint): the updater
 * runs before each layout, so the text is formatted at the label's current width.
 */
public class HintLabel extends TextLabel {
    public Runnable updater;

    public final void setUpdater(Runnable updater) {
        this.updater = updater;
    }

    @Override
    public void layout() {
        if (this.updater != null) {
            this.updater.run();
        }
        super.layout();
    }
}
