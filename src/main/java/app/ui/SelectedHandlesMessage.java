package app.ui;

import java.nio.ByteBuffer;

/**
 * BattleGui's pick of units (finishBattle): their keys in pick order. The code doesn't give the
 * class nor its layout: the key count as a byte, then each key's 8 bytes in array order, as
 * SendRequest writes keys.
 */
public final class SelectedHandlesMessage extends MessageHandler {
    public final CacheKey2[] handles;

    public SelectedHandlesMessage(CacheKey2[] handles) {
        this.handles = handles;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put((byte) this.handles.length);
        for (CacheKey2 handle : this.handles) {
            buffer.putLong(handle.value);
        }
    }
}
