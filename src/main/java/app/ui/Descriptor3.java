/*
 * Immutable holder that pairs a title, a FormatStyle kind, an enabled flag and an alias array, all
 * set once by the constructor.
 */
package app.ui;

public final class Descriptor3 {
    public final String title;
    public final FormatStyle kind;
    public final boolean enabled;
    public final String[] aliases;

    public Descriptor3(String title, FormatStyle kind, boolean enabled, String[] aliases) {
        this.title = title;
        this.kind = kind;
        this.enabled = enabled;
        this.aliases = aliases;
    }
}
