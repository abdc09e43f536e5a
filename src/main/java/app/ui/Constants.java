package app.ui;

/**
 * The fields of TextEncoder's text: the literal text between values, and a value. The code doesn't
 * give this class nor their values; plain names stand for them.
 */
public final class Constants {
    public static final String START_MARK = "literal";
    public static final String DEFAULT_STYLE = "element";

    private Constants() {
    }
}
