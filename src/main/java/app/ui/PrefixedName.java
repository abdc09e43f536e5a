/*
 * Holds a string and a separator char and formats them as separator, hyphen, value: 'u' with "ab"
 * gives "u-ab", and the no-argument constructor leaves value null, which gives "u-null".
 */
package app.ui;

public class PrefixedName {
    public final char separator;
    public String value;

    public PrefixedName() {
        this.separator = 'u';
    }

    public PrefixedName(
            final String value, final char separator
    ) {
        this.separator = separator;
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final String describe() {
        return this.separator + "-" + this.value;
    }

    @Override
    public final String toString() {
        return this.describe();
    }
}
