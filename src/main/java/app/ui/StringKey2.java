/*
 * Case-insensitive string key for hash-based lookups.
 */
package app.ui;

public final class StringKey2 {

    public final String text;

    public final int hash;

    public StringKey2(String text) {
        this.text = text;
        // The hash comes from the lowercased text, computed once. equals compares
        // case-insensitively, so "Abc" and "aBC" are equal keys.
        this.hash = StringUtils2.toLowerString(text).hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        String string = this.text;
        if (o instanceof StringKey2) {
            String string2 = ((StringKey2) o).text;
            return StringUtils2.equalsIgnoreCase(string, string2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
