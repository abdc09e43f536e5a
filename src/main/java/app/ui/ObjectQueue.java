package app.ui;

/** A ring queue whose storage TextureAtlasAllocator reads directly: head is the first entry. */
public final class ObjectQueue {
    public Object[] values = new Object[16];
    public int head;
    public int size;
}
