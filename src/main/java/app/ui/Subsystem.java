package app.ui;

/**
 * One of the model cache's loaders (ComponentSet2). Its progress, when it has one, is what the
 * launcher averages while the cache is built.
 */
public abstract class Subsystem {
    public ProgressState progress;

    public abstract boolean isLoaded();
}
