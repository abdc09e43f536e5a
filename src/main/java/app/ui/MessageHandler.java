/*
 * Base handler that takes its id from its concrete class; subclasses write a message into a
 * ByteBuffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class MessageHandler extends Handler2 {

    public MessageHandler() {
        this.setId(HandlerIds.idFor(this.getClass()));
    }

    public abstract void write(ClientConnection2 connection, ByteBuffer msg);
}
