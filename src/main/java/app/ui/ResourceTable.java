package app.ui;

/**
 * A table of theme constants: LocalizedString looks up its value by key in it, and a key the
 * table does not hold gives null.
 */
public interface ResourceTable {
    Object find(ResourceContext context, String key);
}
