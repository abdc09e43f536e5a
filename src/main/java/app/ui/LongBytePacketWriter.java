package app.ui;

import java.nio.ByteBuffer;

public final class LongBytePacketWriter extends MessageHandler {

    public final CacheKey2 key;
    public final ChannelType channel;

    public LongBytePacketWriter(CacheKey2 key, ChannelType channel) {
        this.key = key;
        this.channel = channel;
    }

    /** SendRoomRequestTask's form: a room request's channel, of which the packet carries only the code. */
    public LongBytePacketWriter(CacheKey2 key, Channel channel) {
        this(key, new ChannelType(channel.code, channel.code));
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.key.value);
        buffer.put(this.channel.code);
    }
}
