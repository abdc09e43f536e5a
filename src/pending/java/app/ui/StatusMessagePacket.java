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
        final ClientSession session = ((ClientConnection) connection).session;
        // Packets that arrive in any other phase are ignored, so only the first status is kept.
        if (session.state == SessionPhase.AWAITING_STATUS) {
            session.statusCode = status;
            session.statusMessage = message;
            session.state = SessionPhase.STATUS_RECEIVED;
        }
    }

}
