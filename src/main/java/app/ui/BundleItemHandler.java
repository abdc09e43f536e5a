package app.ui;

/**
 * Takes the items of a bundle table one by one: key, value and whether the value comes without
 * fallback (PathRedirector hands on to one). The code doesn't give this class under this name:
 * its plainest form from PathRedirector.
 */
public abstract class BundleItemHandler {
    public abstract void handle(ResourceKey key, EntryInfo value, boolean noFallback);
}
