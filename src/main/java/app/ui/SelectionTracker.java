/*
 * Single-index selection model where selectedIndex -1 means nothing is selected. The inherited
 * primaryIndex and secondaryIndex hold the lead and anchor. Interval setters record both ends but
 * select only the lead. The insert and remove callbacks shift all three indices so they keep
 * pointing at the same rows.
 */
package app.ui;

public final class SelectionTracker extends ListChangeListener {

    public int selectedIndex;

    @Override
    public final void insertIndexInterval(int index, int length) {
        // Inserting 3 rows at index 2 moves a selection of 4 to 7 and leaves a selection of 1
        // alone.
        if (this.selectedIndex >= index) {
            this.selectedIndex += length;
        }

        if (this.primaryIndex >= index) {
            this.primaryIndex += length;
        }

        if (this.secondaryIndex >= index) {
            this.secondaryIndex += length;
        }

    }

    @Override
    public final void removeIndexInterval(int index, int length) {
        if (this.selectedIndex >= index) {
            // Removing 3 rows from index 2 clears a selection that lies in 2..4 and moves 6 to 3.
            if (this.selectedIndex < index + length) {
                this.selectedIndex = -1;
            } else {
                this.selectedIndex -= length;
            }
        }

        if (this.primaryIndex >= index) {
            // Unlike the selection, the lead is clamped to index rather than cleared. For example,
            // a lead of 3 after removing 2 rows at index 2 becomes max(2, 1) = 2.
            this.primaryIndex = Math.max(index, this.primaryIndex - length);
        }

        if (this.secondaryIndex >= index) {
            this.secondaryIndex = Math.max(index, this.secondaryIndex - length);
        }

    }

    @Override
    public final void clearSelection() {
        if (this.hasSelection()) {
            this.selectedIndex = -1;
        }

    }

    @Override
    public final void setSelectionInterval(int anchor, int lead) {
        this.secondaryIndex = anchor;
        this.primaryIndex = lead;
        this.selectedIndex = lead;
    }

    @Override
    public final void addSelectionInterval(int anchor, int lead) {
        this.secondaryIndex = anchor;
        this.primaryIndex = lead;
        this.selectedIndex = lead;
    }

    @Override
    public final void toggleSelectionInterval(int anchor, int lead) {
        this.secondaryIndex = anchor;
        this.primaryIndex = lead;
        // Toggling the lead that is already selected clears the selection.
        if (this.selectedIndex == lead) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = lead;
        }

    }

    @Override
    public final void removeSelectionInterval(int anchor, int lead) {
        this.secondaryIndex = anchor;
        this.primaryIndex = lead;
        if (this.hasSelection()) {
            // Anchor and lead may come in either order; the range between them is inclusive.
            int low = Math.min(anchor, lead);
            int high = Math.max(anchor, lead);
            if (this.selectedIndex >= low && this.selectedIndex <= high) {
                this.selectedIndex = -1;
            }
        }

    }

    @Override
    public final boolean isSelectedIndex(int index) {
        return this.selectedIndex == index;
    }

    public final boolean hasSelection() {
        return this.selectedIndex >= 0;
    }

}
