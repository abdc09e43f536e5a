package app.ui;

/**
 * The stage a TouchScrollPane draws into (owner) and whether it has been disposed, which
 * TouchHandler checks before it takes a gesture. The code doesn't give this class; its plainest
 * form from TouchHandler.
 */
public final class SceneRegion {
    public final EntityWorld owner;
    public boolean disposed;

    public SceneRegion(EntityWorld owner) {
        this.owner = owner;
    }

    public boolean isDisposed() {
        return this.disposed;
    }
}
