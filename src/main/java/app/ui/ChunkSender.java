package app.ui;

import java.nio.ByteBuffer;

/**
 * The transfer that StateSnapshotPacket starts (its timestamp, flags and first payload) and that
 * ByteDataPacket hands each further chunk to. The code doesn't say what the client does with the
 * chunks; JUDGEMENT: it sends each one back to the server as FileChunkPacket chunks (the only
 * chunk writer, 8000 bytes at most, unused otherwise) under the transfer's timestamp as the file id.
 */
public final class ChunkSender {
    public final GameClient client;
    public final long timestamp;
    public final int flags;
    public final byte[] payload;

    public ChunkSender(GameClient client, long timestamp, int flags, byte[] payload) {
        this.client = client;
        this.timestamp = timestamp;
        this.flags = flags;
        this.payload = payload;
    }

    public void write(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        for (int chunk = 0; chunk * 8000 < data.length; chunk++) {
            this.client.connection.sendPacket(new FileChunkPacket(this.timestamp, buffer, chunk));
        }
    }
}
