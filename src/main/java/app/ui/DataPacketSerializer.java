package app.ui;

import java.nio.ByteBuffer;

/**
 * First message on the chat connection: the token that the game server handed over
 * (GameClient.maskData), one length byte and its bytes.
 */
public final class DataPacketSerializer extends BufferedMessageHandler {
    @Override
    public final void handleBuffer(ClientConnection3 connection, ByteBuffer buffer) {
        byte[] token = connection.owner.maskData;
        if (token == null) {
            token = new byte[0];
        }
        buffer.put((byte) token.length);
        buffer.put(token);
    }
}
