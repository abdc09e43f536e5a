package app.ui;

// Adds, refreshes or removes the client's status entry for a source id.
public final class StatusUpdatePacket extends BaseRecord {
    public StatusSource sourceId;
    public ActiveState state;
    public int duration;

    @Override
    public final void apply() {
        GameClient client = getAttachment();
        byte id = sourceId.id;
        synchronized (client.statuses) {
            // NOT_ACTIVE removes the entry; an existing id is updated in place with a fresh
            // timestamp, otherwise a new entry is added.
            if (state == ActiveState.NOT_ACTIVE) {
                client.statuses.remove(id);
            } else if (client.statuses.containsKey(id)) {
                StatusEntry entry = (StatusEntry) client.statuses.get(id);
                // Timestamp is in whole seconds since the epoch, cast to int.
                entry.updatedAt = (int) (System.currentTimeMillis() / 1000L);
                entry.kind = state;
                entry.duration = duration;
            } else {
                client.statuses.put(id, new StatusEntry(state, duration));
            }
        }
    }

    @Override
    public final void read() {
        sourceId = StatusSource.fromId(reader.get());
        byte status = reader.get();
        // A status byte of -1 yields a null state; any other unknown id fails in
        // Lookups.require.
        state = (status == -1) ? null : Lookups.require((ActiveState) ActiveState.BY_CODE.get(status), ActiveState.class, status);
        duration = reader.getInt();
    }
}
