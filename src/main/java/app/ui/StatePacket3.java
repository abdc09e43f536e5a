/*
 * Writes its fields in a fixed order: the kind's flag, the owner's value as a long, the seed as an
 * int and the flags as a short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatePacket3 extends MessageHandler
{
    public final BlendFactor kind;
    public final CacheKey2 owner;
    public final int seed;
    public final short flags;

    public StatePacket3(BlendFactor kind, CacheKey2 owner, int seed, short flags)
    {
        this.kind = kind;
        this.owner = owner;
        this.seed = seed;
        this.flags = flags;
    }

    @Override
    public final void write(ClientConnection2 channel, ByteBuffer buf)
    {
        buf.put(kind.flag);
        buf.putLong(owner.value);
    	buf.putInt(seed);
        buf.putShort(flags);
    }
}
