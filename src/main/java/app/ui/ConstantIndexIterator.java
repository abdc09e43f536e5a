package app.ui;

/**
 * An Expirable2 with a fixed index as priority that is always expired and does nothing on remove.
 */
public final class ConstantIndexIterator implements Expirable2 {
    public final int index;

    public ConstantIndexIterator(int index) {
        this.index = index;
    }

    @Override
    public final int getPriority() {
        return index;
    }

    @Override
    public final void remove() {

    }

    @Override
    public final boolean isExpired() {
        return true;
    }
}
