/*
 * Reads a count-prefixed list of length-prefixed byte blocks into a new table, and apply installs
 * it on the attachment if one exists; read must precede apply.
 */
package app.ui;

public final class ConfigPacket extends BaseRecord {
    public DexFilter configTable;

    @Override
    public final void read() {
        this.configTable = new DexFilter();
        // The mask keeps the count unsigned, so 0xFF gives 255 blocks.
        int count = this.reader.get() & 0xFF;
        // An int counter covers the full unsigned range of count.
        for (int i = 0; i < count; i++) {
            int size = this.reader.getShort() & 0xFFFF;
            byte[] data = new byte[size];
            this.reader.get(data);
            this.configTable.set(i, data);
        }
    }

    @Override
    public final void apply() {
        if (getAttachment() != null) {
            getAttachment().dexFilter = configTable;
        }
    }

}
