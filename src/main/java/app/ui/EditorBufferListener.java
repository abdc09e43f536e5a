/*
 * Keeps a suggestion list's item count, scroll window and selection in step with insertions,
 * removals and resets of its items, each given as an inclusive index range. Running it scrolls the
 * list to match its scroll bar.
 */
package app.ui;

public final class EditorBufferListener implements PositionSink, Runnable {
    public final SuggestionList document;

    public EditorBufferListener(SuggestionList list) {
        this.document = list;
    }

    public EditorBufferListener(SuggestionList list, int kind) {
        this(list);
    }

    @Override
    public final void setPosition(int start, int end) {
        SuggestionList list = this.document;
        // Ranges are inclusive, so inserting at 3..4 adds 2 items.
        int count = end - start + 1;
        int oldCount = list.itemCount;
        list.itemCount = oldCount + count;
        int first = list.firstVisible;
        // Shifts the window only when the list already filled its rows, so the same items stay in
        // view; e.g. firstVisible 5 with 2 items inserted at 3 becomes 7.
        if (first >= start && oldCount >= list.rows.length) {
            first += count;
            list.setFirstVisible(first);
        }

        if (list.selectedIndex >= start) {
            list.setSelectedIndex(list.selectedIndex + count, false, SelectionCause.MODEL_CHANGED);
        }

        // A relayout is flagged only when the inserted range overlaps the visible rows.
        if (start <= list.firstVisible + list.rows.length - 1 && end >= first) {
            list.needsLayout = true;
        }

    }

    @Override
    public final void setSize(int start, int end) {
        SuggestionList list = this.document;
        int count = end - start + 1;
        list.itemCount -= count;
        int first = list.firstVisible;
        int last = first + list.rows.length - 1;
        // A removal wholly above the window shifts it up by the count; one that overlaps the
        // window moves it to the start of the removed range.
        if (first > end) {
            list.setFirstVisible(first - count);
        } else if (first <= end && last >= start) {
            list.setFirstVisible(start);
        }

        if (list.selectedIndex > end) {
            list.setSelectedIndex(list.selectedIndex - count, false, SelectionCause.MODEL_CHANGED);
        } else if (list.selectedIndex >= start && list.selectedIndex <= end) {
            // The selected item itself was removed, so the selection is cleared.
            list.setSelectedIndex(-1, false, SelectionCause.MODEL_CHANGED);
        }

    }

    @Override
    public final void reset() {
        SuggestionList list = this.document;
        list.itemCount = list.model != null ? list.model.getCount() : 0;
        list.setSelectedIndex(-1, false, SelectionCause.MODEL_CHANGED);
        list.setFirstVisible(0);
        list.needsLayout = true;
    }

    @Override
    public final void run() {
        // The scroll bar value counts steps of rowsPerStep rows each.
        this.document.setFirstVisible(this.document.scrollBar.value * this.document.rowsPerStep);
    }
}
