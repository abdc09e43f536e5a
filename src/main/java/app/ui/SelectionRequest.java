package app.ui;

import java.nio.ByteBuffer;

/**
 * ChannelWidget3's channel-switch request (PlayerStateNotifier): the chosen channel and the
 * clock toggle. The code doesn't give the class nor its layout: the channel byte, then one byte,
 * 1 for enabled and 0 for disabled, as FlagPacket2 writes its flag.
 */
public final class SelectionRequest extends MessageHandler {
    public final byte channel;
    public final boolean enabled;

    public SelectionRequest(byte channel, boolean enabled) {
        this.channel = channel;
        this.enabled = enabled;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(channel);
        buffer.put((byte) (enabled ? 1 : 0));
    }
}
