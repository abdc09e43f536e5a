package app.ui;

/** The kind of TextEncoder's value spans. The code doesn't give this class nor its value; a plain name stands for it. */
public final class Kinds {
    public static final String VALUE = "value";

    private Kinds() {
    }
}
