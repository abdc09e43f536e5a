package app.ui;

public final class ProfileHolder implements Prioritizable {

    public SlotState owner;

    public ProfileHolder() {
        this.owner = null;
    }

    /**
     * Always reports the shared empty key as its type.
     */
    @Override
    public final CacheKey2 getType() {
        return CacheKey2.ZERO;
    }

    @Override
    public final SlotState getOwner() {
        return this.owner;
    }

    @Override
    public final void setOwner(SlotState owner) {
        this.owner = owner;
    }
}
