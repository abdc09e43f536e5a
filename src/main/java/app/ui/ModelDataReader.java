/*
 * Parses one model data block from the buffer of a ByteSource2 into four SceneLayer arrays, in
 * this order: overlays, zones, objects and effects. Each section is an int count followed by that
 * many records. Each record's constructor reads its own bytes from the shared buffer, so the
 * sections must be read in exactly this sequence.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ModelDataReader extends SceneLayer {

    public ModelDataReader(final ByteSource2 source) {
        final ByteBuffer buffer = source.getBuffer();
        // Format version shared by all entries.
        final byte version = source.getSource().readVersion();
        // Each section is an entry count followed by its entries.
        this.overlays = new PositionedBuffer[buffer.getInt()];
        for (short i = 0; i < this.overlays.length; ++i) {
            this.overlays[i] = new OverlayEntry(version, source.index, i, buffer);
        }
        this.zones = new RuntimeEvent[buffer.getInt()];
        for (int i = 0; i < this.zones.length; ++i) {
            this.zones[i] = new ZoneData(version, buffer, source.index);
        }
        this.objects = new AbstractDataRecord[buffer.getInt()];
        for (short i = 0; i < this.objects.length; ++i) {
            this.objects[i] = new ExtendedRecord(version, source.index, i, buffer);
        }
        this.effects = new EmptyBase[buffer.getInt()];
        for (short i = 0; i < this.effects.length; ++i) {
            // Effect records receive neither the version nor an index.
            this.effects[i] = new EffectRecord(buffer);
        }
    }

}
