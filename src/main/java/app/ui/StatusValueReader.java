/*
 * Reads a byte slot and an int amount, then writes the amount into the arena sound channel's
 * volume at that slot.
 */
package app.ui;

public final class StatusValueReader extends BaseRecord {

    public byte value;
    public int count;

    @Override
    public final void read() {
        // The byte must be read before the int, matching the order of the record's fields.
        this.value = reader.get();
        this.count = reader.getInt();
    }
    @Override
    public final void apply() {
        GameClient client = this.getAttachment();
        byte slot = this.value;
        int amount = this.count;
        SoundChannel channel = client.arenaState;
        if (channel != null) {
            // Writes only for a stereo channel with the slot in range; otherwise the record has no
            // effect.
            if (channel.stereo && slot >= 0 && slot < channel.volumes.length) {
                channel.volumes[slot] = amount;
                channel.active = true;
            }
        }
    }
}
