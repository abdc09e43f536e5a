package app.ui;

/**
 * The unit TextFactory wraps its text in: a currency unit of that code, as ICU's currency factory
 * makes it. The code doesn't give the class.
 */
public final class TextSource extends Source {
    public TextSource(String text) {
        super("currency", text);
    }
}
