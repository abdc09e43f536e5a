package app.ui;

import java.util.Arrays;

/**
 * The clip rectangles a RenderContext has in force, innermost at entries[depth - 1], as the text
 * renderers (GroupNode, LayoutGroup) read them to skip drawing into an empty clip. The code doesn't
 * give the class; it holds what they read, and RenderContext's pushClip and popClip keep it.
 */
public final class ClipStack {
    public Entry3[] entries = new Entry3[8];
    public int depth;

    public void push(int left, int top, int right, int bottom) {
        if (this.depth == this.entries.length) {
            this.entries = Arrays.copyOf(this.entries, this.depth * 2);
        }
        Entry3 entry = this.entries[this.depth];
        if (entry == null) {
            this.entries[this.depth] = entry = new Entry3();
        }
        entry.left = left;
        entry.top = top;
        entry.right = right;
        entry.bottom = bottom;
        this.depth++;
    }

    public void pop() {
        this.depth--;
    }
}
