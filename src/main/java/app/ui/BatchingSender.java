/*
 * Counts each cell created through createCell and commits the connection of every eighth one;
 * pendingCount carries the count from one call to the next.
 */
package app.ui;

public final class BatchingSender extends TableView
{
    public final int batchSize;
    public int pendingCount;
    
    public BatchingSender() {
        this.pendingCount = 0;
        this.batchSize = 8;
    }
    
    @Override
    public final Cell4 createCell(final Widget3 widget3) {
        final Cell4 cell = super.createCell(widget3);
        final int pendingCount = this.pendingCount + 1;
        this.pendingCount = pendingCount;
        // flush once every batchSize cells
        if (pendingCount >= this.batchSize) {
            // Zeroing first restarts the count, so cells 8, 16 and 24 each commit.
            this.pendingCount = 0;
            cell.con.commit();
        }
        return cell;
    }
}
