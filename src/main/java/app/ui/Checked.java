package app.ui;

/**
 * The base of the collation's code point iterators (CharSeqIterator, VertexAttributes): the data they
 * read, the collation elements read so far (list, up to mark), the skipped-text buffer and the numeric
 * flag. The code doesn't give the class: plainest form from those callers; two iterators are equal when
 * they are of one class and hold the same elements, mark and flag.
 */
public abstract class Checked {
    public final GlyphState data;
    public LongList list;
    public int mark;
    public TextBuffer buffer;
    public boolean flag;

    public Checked(GlyphState data) {
        this.data = data;
    }

    /** The next code point, or -1 at the end. */
    public abstract int next();

    /** The code point before, or -1 at the start. */
    public abstract int previous();

    /** The next char in the high half and its collation value in the low half. */
    public abstract long current();

    public abstract void skipNext(int count);

    public abstract void skipPrevious(int count);

    @Override
    public boolean equals(Object other) {
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Checked that = (Checked) other;
        int size = list == null ? 0 : list.size;
        int otherSize = that.list == null ? 0 : that.list.size;
        if (size != otherSize || mark != that.mark || flag != that.flag) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (list.data[i] != that.list.data[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return mark;
    }
}
