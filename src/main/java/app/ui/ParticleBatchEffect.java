package app.ui;

/**
 * The hall of fame's batch of particles drawn over its backdrop (HallOfFameScreen: 100 of them).
 * Missing art: the code gives no particle images or motion for it, so it is a blank placeholder
 * that draws nothing.
 */
public final class ParticleBatchEffect implements Disposable {
    public final int capacity;
    public final BackdropEffect backdrop;

    public ParticleBatchEffect(int capacity, BackdropEffect backdrop) {
        this.capacity = capacity;
        this.backdrop = backdrop;
    }

    public final void render() {
    }

    /** EggScreen's: the sprites queued for the next flush (drawn as nothing: missing art). */
    public final Bag queued = new Bag();

    public final void add(AnimatedSprite sprite) {
        queued.add(sprite);
    }

    public final void flush() {
        queued.clear();
    }

    @Override
    public final void dispose() {
    }
}
