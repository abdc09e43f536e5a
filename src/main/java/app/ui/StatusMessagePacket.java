package app.ui;

import java.nio.charset.StandardCharsets;

/**
 * The client status message.
 */
public final class StatusMessagePacket extends Message2 {

    public byte status;
    public String message = "ERROR";

    /**
     * Read and store a status message.
     */
    @Override
    public void read() {
        // Status is read first, so it stays set even if the message part fails.
        status = reader.get();
        try {
            // Read message.
            byte[] messageData = new byte[reader.getShort() & 0xFFFF];
            reader.get(messageData);

            // Gunzip.
            messageData = GzipUtil.gunzip(messageData);

            // Decode message.
            this.message = new String(messageData, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Something went wrong.
            status = -1;
        }
    }

    /**
     * Apply the status message, only while the session is still waiting for it.
     */
    @Override
    public void apply() {
        final Session session = ((ClientConnection) connection).session;
        // Packets that arrive in any other phase are ignored, so only the first status is kept.
        // Waiting for it is KIND_7 and having it KIND_8, the two states after the login in which
        // the server list (BodyReader) and the hand-over (MessageDecoder) are still taken.
        if (session.state == TileKind4.KIND_7) {
            session.statusCode = status;
            session.statusMessage = message;
            session.state = TileKind4.KIND_8;
        }
    }

}
