/*
 * Carries one string and serializes it into the buffer with Codec2.writeString; the connection
 * argument is not used.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextWriteOp extends MessageHandler
{
    public final String text;
    
    public TextWriteOp(final String text) {
        this.text = text;
    }
    
    @Override
    public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
        Codec2.writeString(this.text, byteBuffer);
    }
}
