package app.ui;

import com.badlogic.gdx.utils.IntArray;

/**
 * Carries one short id that is added to the client's saved ids (Controller.containsId) on apply.
 */
public final class ValuePacket extends BaseRecord {
    public short stateCode;

    @Override
    public final void read() {
        this.stateCode = this.reader.getShort();
    }

    @Override
    public final void apply() {
        // With no current client, or no saved id list, the value is dropped.
        if (this.getAttachment() != null) {
            Controller controller = this.getAttachment().cooldowns;
            short value = this.stateCode;
            IntArray ids;
            if ((ids = controller.savedIds) != null) {
                ids.add(value);
            }

        }
    }
}
