/*
 * Immutable holder of a key string and a value string.
 */
package app.ui;

/**
 * A pair of strings.
 */
public final class NamePair {
    public final String key;
    public final String value;


    public NamePair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
