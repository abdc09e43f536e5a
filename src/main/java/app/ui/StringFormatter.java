/*
 * appendTagged appends Text.lookup(value) and then suffix to sb. It returns all of sb's contents,
 * not just the appended part.
 */
package app.ui;

public abstract class StringFormatter {
    public static String appendTagged(int value, StringBuilder sb, String suffix) {
        return sb.append(Text.lookup(value)).append(suffix).toString();
    }
}
