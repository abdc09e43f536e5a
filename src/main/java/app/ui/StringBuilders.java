package app.ui;

/** The string building PreviewWidget2 calls; the code doesn't give the class. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends the number, then the text, and hands back the whole. */
    public static String append(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }
}
