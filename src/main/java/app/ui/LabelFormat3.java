/*
 * Concatenates prefix, the count in decimal and suffix, so ("n", 3, "x") gives "n3x".
 */
package app.ui;

public abstract class LabelFormat3 {
    public static String joinLabel(String prefix, int count, String suffix) {
        // A null prefix makes this constructor throw NullPointerException.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(count);
        sb.append(suffix);
        return sb.toString();
    }
}
