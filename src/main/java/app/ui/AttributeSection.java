package app.ui;

public final class AttributeSection extends BaseRecord {
    public final IntMap keyedValues;
    public byte[] payload;

    public AttributeSection() {
        this.keyedValues = new IntMap();
        this.payload = new byte[0];
    }

    @Override
    public final void read() {
        // Bit 1 of the type byte marks a raw payload and bit 2 marks keyed values; either, both or
        // neither may be present.
        byte type = reader.get();
        if ((type & 1) != 0) {
            // The length byte is read as unsigned, so lengths from 0 to 255 are accepted.
            payload = new byte[reader.get() & 0xFF];
            for (int i = 0; i < payload.length; i++) {
                payload[i] = reader.get();
            }
        }
        if ((type & 2) != 0) {
            // The count byte is read as unsigned; a count of zero reads no entries. A repeated key
            // goes to IntMap.put with the later value.
            int count = reader.get() & 0xFF;
            for (int i = 0; i < count; i++) {
                keyedValues.put(reader.get(), readString());
            }
        }
    }

    @Override
    public final void apply() {
        // Without an attached client nothing is published.
        GameClient client = getAttachment();
        if (client != null) {
            RegionTracker tracker = client.regionTracker;
            IntMap values = keyedValues;
            byte[] bytes = payload;
            // fall back to defaults when nothing was read
            if (values == null) {
                values = new IntMap();
            }
            if (bytes == null) {
                bytes = RegionTracker.DEFAULT_BYTES;
            }
            tracker.valueMap = values;
            tracker.rawBytes = bytes;
            // Replaces the shared static describer, so the most recently bound section wins.
            RewardDescriptor.DESCRIBER = tracker::describeValue;
        }
    }
}
