package app.ui;

/**
 * The settings ResourceEntry.createResource reads into a local it doesn't use. The code doesn't
 * give this class or a value for it: null until set.
 */
public final class ResourceSettings {
    public static Settings CURRENT;
}
