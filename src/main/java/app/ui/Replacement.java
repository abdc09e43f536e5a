package app.ui;

/**
 * One edit of TextWrapper.applyMarkup: text put in at a char index of the wrapped text, either
 * inserted (end equals start) or, for a DOTDOTDOT marker, in place of the chars up to end.
 */
public final class Replacement {
    public final int start;
    public final int end;
    // Index of the markup span, so edits at one position keep their source order
    public final int index;
    public final boolean skipToEnd;
    public final String text;

    public Replacement(int start, int end, int index, boolean skipToEnd, String text) {
        this.start = start;
        this.end = end;
        this.index = index;
        this.skipToEnd = skipToEnd;
        this.text = text;
    }
}
