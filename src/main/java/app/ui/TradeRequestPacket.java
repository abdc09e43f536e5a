package app.ui;

import java.nio.ByteBuffer;

/**
 * A request on one mail of the inbox (GameClient.sendTradeRequest, from MailWindow and
 * MailSendTask): the mail's key, its index, an optional text, the page shown and the action (0
 * claim, 1 mark read, 2 delete). The code doesn't give this writer; its fields go out in the
 * order the constructor takes them, the text behind a presence byte.
 */
public final class TradeRequestPacket extends MessageHandler {
    public final CacheKey2 target;
    public final byte index;
    public final String text;
    public final short page;
    public final byte action;

    public TradeRequestPacket(CacheKey2 target, byte index, String text, short page, byte action) {
        this.target = target;
        this.index = index;
        this.text = text;
        this.page = page;
        this.action = action;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.target.value);
        buffer.put(this.index);
        buffer.put((byte) (this.text != null ? 1 : 0));
        if (this.text != null) {
            Codec2.writeString(this.text, buffer);
        }
        buffer.putShort(this.page);
        buffer.put(this.action);
    }
}
