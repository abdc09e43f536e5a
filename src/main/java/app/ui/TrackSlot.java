/*
 * Holds a track key with an index, offset, slot kind and length, all final and stored by the
 * constructor as given.
 */
package app.ui;

public final class TrackSlot {
    public final CacheKey2 track;
    public final int index;
    public final int offset;
    public final SlotKind shape;
    public final int length;

    public TrackSlot(
        final CacheKey2 track,
        final int index,
        final int offset,
        final SlotKind shape,
        final int length
    ) {
        this.track = track;
        this.index = index;
        this.offset = offset;
        this.shape = shape;
        this.length = length;
    }
}
