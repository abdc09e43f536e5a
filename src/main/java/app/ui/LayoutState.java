/*
 * Plain holder of text layout data, from wrapped lines and per-line offsets to scroll and cursor;
 * only selectedLine starts away from its default, at -1.
 */
package app.ui;

public final class LayoutState {
    public int width;
    public int height;
    public boolean dirty;
    public String text;
    public String[] lines;
    public boolean wrapped;
    public TextureConfig owner;
    public int[][] lineOffsets;
    public int lineCount;
    public int maxWidth;
    public float scrollX;
    public float scrollY;
    public int lineHeight;
    public int depth;
    public int cursorIndex;
    public int selectedLine = -1;
}
