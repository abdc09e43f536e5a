package app.ui;

import java.nio.ByteBuffer;

/**
 * Outgoing message carrying a flag, a type code and two strings.
 */
public final class LoginPacket extends MessageHandler {

    public final boolean enabled;
    public final String leftText;
    public final String rightText;
    public final short typeCode;

    public LoginPacket(short typeCode, String leftText, String rightText, boolean enabled) {
        this.typeCode = typeCode;
        this.leftText = leftText;
        this.rightText = rightText;
        this.enabled = enabled;
    }

    /**
     * Writes the flag byte, the type code and both strings.
     */
    @Override
    public void write(ClientConnection2 connection, ByteBuffer payload) {
        // The field order here is the wire layout: one byte for the flag (1 or 0), the short type
        // code, then left and right text.
        payload.put((byte) (this.enabled ? 1 : 0));
        payload.putShort(this.typeCode);
        Codec2.writeString(this.leftText, payload);
        Codec2.writeString(this.rightText, payload);
    }
}
