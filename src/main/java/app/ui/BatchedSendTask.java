/*
 * Looks up the cache entries for the sender's key and attaches them to the sender as writers of at
 * most 250 entries each.
 */
package app.ui;

public final class BatchedSendTask implements Runnable {
    public final BatchSender sink;

    public BatchedSendTask(BatchSender sink) {
        this.sink = sink;
    }

    @Override
    public final void run() {
        BatchSender s = this.sink;
        s.getClass();
        CacheKey[] entries = GameGlobals.saveData.find(s.key);
        int remaining = entries.length;
        int offset = 0;
        int batchSize;
        // Send the entries in chunks of at most 250
        do {
            // For 600 entries the batches are 250, 250 and 100; with no entries the loop still
            // attaches one empty writer.
            batchSize = remaining > 250 ? 250 : remaining;
            AttributeWriter task = new AttributeWriter(entries, offset, batchSize);
            s.attachUnit(task);
            offset += batchSize;
        } while ((remaining -= batchSize) > 0);
    }
}
