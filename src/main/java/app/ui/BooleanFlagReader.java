/*
 * Decodes a one-byte flag and acts on it. read() must run before apply(). When the flag is
 * enabled, apply() posts a PlayerStateUpdater and returns. Otherwise it updates the attached
 * GameClient.
 */
package app.ui;

public final class BooleanFlagReader extends BaseRecord {
    public boolean enabled;

    public BooleanFlagReader() {}

    @Override
    public final void read() {
        // Masking with 0xFF reads the byte as unsigned, so only the value 1 counts as enabled; 0,
        // 2 or 0xFF all give false.
        this.enabled = (this.reader.get() & 0xFF) == 1;
    }

    @Override
    public final void apply() {
        if (this.enabled) {
            ServiceRegistry.platformInfo.post(new PlayerStateUpdater(this));
            return;
        }
        GameClient client = this.getAttachment();
        final boolean isEnabled;
        if (isEnabled = this.enabled) {
            client.sentFlag = true;
        }
        // Reached only when enabled is false, so this stores false and the pathing reset below is
        // skipped.
        client.hasPendingAnnounce = isEnabled;
        final Entity2 entity;
        if (isEnabled && (entity = client.entityManager.player) != null) {
            final MoveController pathing = entity.pathing;
            pathing.busyUntil = 0L;
            pathing.lastCommandTime = 0L;
        }
    }
}
