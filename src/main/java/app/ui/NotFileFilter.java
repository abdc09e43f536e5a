package app.ui;

import java.io.File;
import java.io.Serializable;

/**
 * File filter that does the opposite of the wrapped file filter.
 */
public final class NotFileFilter extends AbstractFileFilter implements Serializable {
    /**
     * Delegate filter
     */
    public final DualFileFilter delegate;

    /**
     * Constructs a new NotFileFilter.
     * <p>
     * The filter must not be null.
     *
     * @param filter the filter to invert
     * @throws IllegalArgumentException if the filter is null
     */
    public NotFileFilter(AbstractFileFilter filter) {
        // Rejecting null here means accept() never has to check the delegate.
        if (filter == null) {
            throw new IllegalArgumentException("The filter must not be null");
        }
        this.delegate = filter;
    }

    @Override
    public final boolean accept(File file) {
        // Result is the inverse of the delegate, so accept-all becomes reject-all.
        return !delegate.accept(file);
    }

    @Override
    public final boolean accept(File file, String name) {
        return !delegate.accept(file, name);
    }

    @Override
    public final String toString() {
        // Example output: NotFileFilter(<delegate toString>).
        return NotFileFilter.class.getSimpleName() + "(" + delegate.toString() + ")";
    }

    /**
     * Fixed ID keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 6131563330944994230L;
}
