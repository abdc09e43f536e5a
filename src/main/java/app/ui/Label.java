/*
 * Pairs a text with a byte priority. Ordering compares the text only, so priority never affects
 * sorting.
 */
package app.ui;

public final class Label implements Comparable {
    public final String text;
    public final byte priority;

    public Label(String text, byte priority) {
        this.text = text;
        this.priority = priority;
    }

    @Override
    public int compareTo(Object other) {
        return this.text.compareTo(((Label)other).text);
    }

    public static String getText(Label label) {
        return label.text;
    }
}
