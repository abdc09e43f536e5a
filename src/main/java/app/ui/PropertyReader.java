/*
 * Reads a format code and an optional list of byte pairs into a map keyed by CardSelection. When a
 * Battle is held in GameGlobals.stageHolder, it queues a PropertyBinding that carries both.
 */
package app.ui;

import java.util.HashMap;

public final class PropertyReader extends BaseRecord
{
    public final HashMap properties;
    public short formatCode;
    
    public PropertyReader() {
        this.properties = new HashMap();
    }
    
    @Override
    public final void read() {
        this.formatCode = this.reader.getShort();
        if (this.reader.get() == 1) {
            // count is a signed byte, so a value of 0 or less reads no pairs; a repeated key
            // overwrites the earlier entry.
            final byte count = this.reader.get();
            for (int i = 0; i < count; ++i) {
                this.properties.put(CardSelection.fromByte(this.reader.get()), this.reader.get());
            }
        }
    }
    
    @Override
    public final void apply() {
        final Battle stageHolder;
        if ((stageHolder = GameGlobals.stageHolder) != null) {
            stageHolder.pendingMessages.add(new PropertyBinding(stageHolder, this.formatCode, this.properties));
        }
    }
}
