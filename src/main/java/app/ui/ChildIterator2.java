/*
 * Walks the children of a ResourceBundleLoader in index order, returning each one either as a
 * child loader or as a string. Both read methods advance one shared cursor, and reset sends it
 * back to the start.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class ChildIterator2 {
    public final ResourceBundleLoader source;
    public int position = 0;
    public int count = 0;

    public ChildIterator2(ResourceBundleLoader group) {
        this.source = group;
        // The child count is read only once, here. Children added or removed later are not seen by
        // hasNext or by the read methods.
        this.count = group.size();
    }

    public final ResourceBundleLoader nextItem() {
        if (this.position < this.count) {
            ResourceBundleLoader result = this.source;
            // The post-increment returns child `position` and then moves the cursor on by one.
            return result.getChild(this.position++);
        }
        throw new NoSuchElementException();
    }

    public final String nextString() {
        if (this.position < this.count) {
            ResourceBundleLoader result = this.source;
            return result.getString(this.position++);
        }
        throw new NoSuchElementException();
    }

    public final void reset() {
        this.position = 0;
    }

    public final boolean hasNext() {
        return this.position < this.count;
    }
}
