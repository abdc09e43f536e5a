/*
 * Static factory that wraps a LocaleHolder in a new ResourceEntry.
 */
package app.ui;

public abstract class ResourceEntryFactory {

    public static final ResourceEntry create(LocaleHolder name) {
        return new ResourceEntry(name);
    }
}
