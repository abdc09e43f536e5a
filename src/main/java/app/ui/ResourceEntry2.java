package app.ui;

/** Pairs a source with a name. */
public final class ResourceEntry2 {
    /**
     * Both fields are set once and never change.
     */
    public final LocaleHolder source;
    public final String name;
    public ResourceEntry2(LocaleHolder source, String name) {
        this.source = source;
        this.name = name;
    }
}
