/*
 * Holder whose kind, column count and text are fixed once by the constructor.
 */
package app.ui;

public class LocalizedText {
    public final int kind;
    public final int columns;
    public final String text;

    public LocalizedText(int kind, int columns, String text) {
        this.kind = kind;
        this.columns = columns;
        this.text = text;
    }
}
