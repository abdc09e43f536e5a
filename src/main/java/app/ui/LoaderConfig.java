package app.ui;

/**
 * Finds the file for a path (the loaders' resolver): the providers (ProviderRegistry), a mod's zip
 * file (ZipSource), or the first of several that has it (CompositeResolver).
 */
public interface LoaderConfig {
    Source2 resolve(String path);
}
