/*
 * Serializes a connect request into a ByteBuffer: username, resume flag and client key, then
 * either a valid session token or the password with a secret flag, then UI language, a fixed int
 * constant, protocol version, platform code and an event-bus byte array.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ConnectedMessage extends Packet2 {
    public final String username;
    public final String password;
    public final boolean resumable;
    public final boolean hasSecret;
    public final Token session;
    public final byte[] clientKey;

    public ConnectedMessage(String username, String password, boolean resumable, boolean hasSecret, Token session) {
        this.username = username;
        this.password = password;
        this.resumable = resumable;
        this.hasSecret = hasSecret;
        this.session = session;
        // The key is taken from save data once, when the message is built, not each time it is
        // written.
        this.clientKey = GameGlobals.saveData.getKey();
    }

    @Override
    public final void readFrom(ByteBuffer buf) {
        Codec2.writeString(this.username, buf);
        buf.put((byte)(this.resumable ? 1 : 0));
        // Lengths are cast to one byte, so only the low 8 bits of the length are written.
        buf.put((byte)this.clientKey.length);
        buf.put(this.clientKey);
        // The leading 1 or 0 byte tells the reader which of the two branches follows; a null or
        // invalid session sends the password instead.
        if (this.session != null && this.session.valid) {
            buf.put((byte)1);
            buf.put((byte)this.session.data.length);
            buf.put(this.session.data);
        } else {
            buf.put((byte)0);
            Codec2.writeString(this.password, buf);
            buf.put((byte)(this.hasSecret ? 1 : 0));
        }
        Codec2.writeString(GameConfig.uiLanguage, buf);
        int version = ProtocolInfo.version;
        int magic = 0x7CAA;
        buf.putInt(magic);
        buf.putInt(ProtocolInfo.version);
        buf.put(Platform.current.code);
        buf.put((byte)GameGlobals.eventBus.EMPTY_BYTES.length);
        buf.put(GameGlobals.eventBus.EMPTY_BYTES);
    }
}
