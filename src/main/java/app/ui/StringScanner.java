/*
 * Cursor over a fixed string; position starts at 0 and only moves forward as whitespace is
 * skipped.
 */
package app.ui;

public final class StringScanner
{
    public final String source;
    public int position;

    public StringScanner(final String source) {
        this.source = source;
    }

    /**
     * Advances past whitespace as judged by Character.isWhitespace and keeps the new position even
     * when it returns false, leaving position at the string's length.
     */
    public final boolean hasNextNonWhitespace() {
        while (this.position < this.source.length() && Character.isWhitespace(this.source.charAt(this.position))) {
            ++this.position;
        }
        return this.position < this.source.length();
    }
}
