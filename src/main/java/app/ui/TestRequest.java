package app.ui;

import java.nio.ByteBuffer;

/**
 * The request that the console's "test" command sends (TestCommand). The code doesn't give the
 * class nor its layout: it takes no arguments, so it carries no body, as DebugRequest.
 */
public final class TestRequest extends MessageHandler {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
