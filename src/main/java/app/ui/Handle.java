/*
 * Records a group id, slot index and owning TextureRegion, plus mutable active, dirty and
 * lastAccess state, with lastAccess starting at -1.
 */
package app.ui;

public final class Handle {
    public final int groupId;
    public final TextureRegion owner;
    public final int slotIndex;
    public boolean active, dirty;
    public long lastAccess;

    public Handle(final int gid, final int slot, final TextureRegion region) {
        this.lastAccess = -1L;
        this.active = false;
        this.groupId = gid;
        this.slotIndex = slot;
        this.owner = region;
    }
}
