package app.ui;

/**
 * Whether file name matching tells upper and lower case apart.
 */
public enum CaseSensitivity {
    SENSITIVE(true);

    public final boolean sensitive;

    CaseSensitivity(boolean sensitive) {
        this.sensitive = sensitive;
    }
}
