package app.ui;

/**
 * The code doesn't give this class: an inclusive range of ids from first to last, as
 * IdRangeIterator walks it.
 */
public final class IdRange {
    public final IdValue first;
    public final IdValue last;

    public IdRange(IdValue first, IdValue last) {
        this.first = first;
        this.last = last;
    }
}
