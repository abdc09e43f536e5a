package app.ui;

/**
 * Writes a {@link LongBytePacketWriter} built from the room's key and the request.
 */
public final class SendRoomRequestTask implements Runnable {

    public final SortableItem room;
    public final Channel request;

    public SendRoomRequestTask(final SortableItem room, final Channel request) {
        this.room = room;
        this.request = request;
    }

    @Override
    public final void run() {
        // Goes through the global connection; building the writer from the room key ties the
        // request to that room.
        GameGlobals.versionInfo.connection.sendPacket(new LongBytePacketWriter(this.room.key, this.request));
    }
}
