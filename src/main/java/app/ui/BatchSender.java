package app.ui;

/**
 * The server's query for the entries BatchedSendTask sends back in chunks of 250 (AttributeWriter).
 * The code doesn't give this packet: it follows its neighbour MapDataPacket (the same query layout:
 * two unsigned shorts and a length-prefixed block of names), and nothing registers it, as the code
 * gives no packet id for it.
 */
public final class BatchSender extends BaseRecord {
    public MapQuery key;

    @Override
    public final void read() {
        int primaryId = reader.getShort() & '\uffff';
        int secondaryId = reader.getShort() & '\uffff';
        byte[] data = new byte[reader.getShort() & '\uffff'];
        reader.get(data);
        this.key = new MapQuery(primaryId, secondaryId, MapQuery.decode(data));
    }

    @Override
    public final void apply() {
        TaskRunner.BACKGROUND.executor.execute(new BatchedSendTask(this));
    }
}
