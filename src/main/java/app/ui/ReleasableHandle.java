/*
 * Sprite that adds itself as a tag on its texture entry when created and removes that tag when
 * finalized. released makes the removal happen once.
 */
package app.ui;

public final class ReleasableHandle extends ParticleSprite {
    public final TimedObject owner;
    public boolean released;

    public ReleasableHandle(CachedTexture textureEntry) {
        super(textureEntry.getTexture());
        this.released = false;
        this.owner = textureEntry;
        textureEntry.addTag(this);
    }

    public ReleasableHandle(final Entry2 textureEntry) {
        super(textureEntry.getTexture());
        this.released = false;
        (this.owner = textureEntry).addTag(this);
    }

    @Override
    public final void finalize() throws Throwable {
        // finalize runs on the finalizer thread at a time the garbage collector chooses, so the
        // tag can outlive the last use.
        if (!this.released) {
            this.released = true;
            this.owner.removeTag(this);
        }
        super.finalize();
    }
}
