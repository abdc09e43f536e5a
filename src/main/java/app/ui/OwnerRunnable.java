/*
 * Runnable that calls applyTier on its GameRoot with Tier7.ZERO, CacheKey2.ZERO and 0.
 */
package app.ui;

public final class OwnerRunnable implements Runnable {
    public final GameRoot owner;

    public OwnerRunnable(GameRoot owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.applyTier(Tier7.ZERO, CacheKey2.ZERO, (byte) 0);
    }
}
