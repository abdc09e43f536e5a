package app.ui;

/**
 * The row of the key settings page (SettingsPage) that holds a binding's key button. The code
 * doesn't give this class; its plainest form from that caller.
 */
public final class ActorRow extends Widget3 {
    public final SlotBase slot;

    public ActorRow(SlotBase slot) {
        this.slot = slot;
        addChild(slot);
    }

    @Override
    public void layout() {
        this.slot.setPosition(getInnerX(), getInnerY());
        this.slot.setSize(getInnerWidth(), getInnerHeight());
    }
}
