/*
 * Packet holding one string; despite its name, readFrom writes the text into the buffer through
 * Codec2.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPayload extends Packet2 {
    public final String text;

    public StringPayload(String text) {
        this.text = text;
    }

    @Override
    public final void readFrom(ByteBuffer byteBuffer) {
        Codec2.writeString(this.text, byteBuffer);
    }
}
