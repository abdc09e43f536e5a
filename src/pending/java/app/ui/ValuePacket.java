package app.ui;

/**
 * Carries one short that is written into the client's saved timer on apply.
 */
public final class ValuePacket extends BaseRecord {
    public short stateCode;

    @Override
    public final void read() {
        this.stateCode = this.reader.getShort();
    }

    @Override
    public final void apply() {
        // With no current client, or no saved timer, the value is dropped.
        if (this.currentClient() != null) {
            Controller controller = this.currentClient().cooldowns;
            short value = this.stateCode;
            Timer timer;
            if ((timer = controller.savedIds) != null) {
                timer.setValue(value);
            }

        }
    }
}
