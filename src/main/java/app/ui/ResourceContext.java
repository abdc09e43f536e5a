package app.ui;

/**
 * What a theme constant is looked up for; ResourceTable.find receives it with the key.
 */
public interface ResourceContext {
}
