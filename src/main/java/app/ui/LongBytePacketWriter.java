package app.ui;

import java.nio.ByteBuffer;

public final class LongBytePacketWriter extends MessageHandler {

    public final CacheKey2 key;
    public final ChannelType channel;

    public LongBytePacketWriter(CacheKey2 key, ChannelType channel) {
        this.key = key;
        this.channel = channel;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.key.value);
        buffer.put(this.channel.code);
    }
}
