/*
 * Serializes only a name. On deserialization, readResolve replaces the object with
 * PluralRuleSet.parse(name), and with null if parsing throws.
 */
package app.ui;

import java.io.Serializable;

public final class SerializedValue implements Serializable {

    private static final long serialVersionUID = 42L;
    public final String name;

    public SerializedValue(final String s) {
        this.name = s;
    }

    private Object readResolve() {
        final String name;
        PluralRuleSet value = null;
        try {
            value = PluralRuleSet.parse(name = this.name);
        } catch (Exception ignored) {
        }
        return value;
    }
}
