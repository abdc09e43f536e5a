/*
 * Immutable holder tying a LocaleHolder to its primary name array and alias array, both stored as
 * given.
 */
package app.ui;

public final class ResourceNameRef {
    public final LocaleHolder source;
    public final String[] primaryNames;
    public final String[] aliases;

    public ResourceNameRef(LocaleHolder source, String[] primaryNames, String[] aliases) {
        this.source = source;
        this.primaryNames = primaryNames;
        this.aliases = aliases;
    }
}
