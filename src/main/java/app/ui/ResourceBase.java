package app.ui;

/**
 * A lookup key of the locale services: the id it was made for and the descriptor of the id it
 * now stands at (ResourceAddress steps it back to parents). The code doesn't give the base; the
 * plainest form of what ResourceAddress overrides.
 */
public abstract class ResourceBase {
    public abstract String getAddress();

    public abstract String toKey();
}
