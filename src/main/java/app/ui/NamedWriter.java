/*
 * A message handler that writes its name and then its description as two strings into the buffer,
 * ignoring the connection; readers must expect that order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NamedWriter extends MessageHandler {
    public final String name;
    public final String description;
    
    public NamedWriter(String name, String description) {
        this.name = name;
        this.description = description;
    }

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buffer) {
        Codec2.writeString(this.name, buffer);
        Codec2.writeString(this.description, buffer);
    }
}
