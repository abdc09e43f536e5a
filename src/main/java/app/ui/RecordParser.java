/*
 * Parses tokens 1 to 4 as ints into a LayoutState's line count, line height, cursor index and
 * depth, and ignores token 0.
 */
package app.ui;

public final class RecordParser implements Applier {
    public final String[] tokens;

    public RecordParser(String[] params) {
        this.tokens = params;
    }

    @Override
    public final void onEvent(Object ctx) {
        LayoutState TokenContext = (LayoutState) ctx;
        TokenContext.lineCount = Integer.parseInt(tokens[1]);
        TokenContext.lineHeight = Integer.parseInt(tokens[2]);
        TokenContext.cursorIndex = Integer.parseInt(tokens[3]);
        TokenContext.depth = Integer.parseInt(tokens[4]);
    }
}
