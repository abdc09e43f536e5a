package app.ui;

/** Mutable holder for an integer index. */
public final class IndexHolder {
    /**
     * -1 means no index has been set.
     */
    public int index = -1;
}
