/*
 * Holds a name with a position and a length.
 */
package app.ui;

public final class NamedRange {
    public final String name;
    public final int pos;
    public final int len;

    public NamedRange(String name, int pos, int len) {
        this.name = name;
        this.pos = pos;
        this.len = len;
    }
}
