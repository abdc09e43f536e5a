package app.ui;

/**
 * The source a client status entry is kept under (StatusUpdatePacket: read as one byte, its id keys
 * GameClient.statuses). The code doesn't give this class's own behaviour or its named sources: it holds the id.
 */
public final class StatusSource {
    public final byte id;

    public StatusSource(byte id) {
        this.id = id;
    }

    public static StatusSource fromId(byte id) {
        return new StatusSource(id);
    }
}
