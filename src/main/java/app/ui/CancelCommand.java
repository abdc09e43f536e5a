package app.ui;

import java.nio.ByteBuffer;

/**
 * The request of the "/b_cancel" chat option (CancelOption): it takes no arguments, so it carries
 * no body. The code doesn't give the class nor its id (HandlerIds: an invented one).
 */
public final class CancelCommand extends MessageHandler {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
