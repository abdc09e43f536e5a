package app.ui;

/**
 * Slot collection sized by the shared upgrade-range constant.
 */
public final class DefaultPanel extends SlotCollection {
    public DefaultPanel() {
        super(ClientGameSocket.RESULT_UPGRADE_OUT_OF_RANGE);
    }
}
