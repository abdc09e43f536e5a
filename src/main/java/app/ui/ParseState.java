/*
 * A mutable holder of parser position, size and flag values. Only the pending list is allocated by
 * the constructor; every other field keeps its Java default until the code that uses it assigns
 * it.
 */
package app.ui;

import java.util.ArrayList;

public final class ParseState {
    public Alignment owner;
    public ParseNode node;
    public final ArrayList pending;
    public int position;
    public int depth;
    public int count;
    public int index;
    public boolean active;
    public boolean dirty;
    public int offsetX;
    public int offsetY;
    public String label;
    public boolean closed;
    public int flags;
    public int lineNumber;
    public int columnNumber;
    public int start;
    public int end;
    public int width;
    public int height;
    public int mark;
    public int limit;
    public int total;

    public ParseState() {
        this.pending = new ArrayList();
    }
}
