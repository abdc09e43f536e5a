/*
 * Lazily parses a section header at dataOffset and then each pending offset, keeping every section
 * that BinaryFormat.detect recognises in resolved. The loaded flag makes later load calls do
 * nothing.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;

public final class Glyph {
    public int index;
    public byte layer;
    public short width;
    public short height;
    public short depth;
    public Vector3 position;
    public ByteBuffer buffer;
    public SectionFile header;
    public final Bag resolved = new Bag(4);
    public final Bag pending = new Bag(4);
    public boolean loaded = false;
    public int dataOffset;

    public final void load() {
        BinaryFormat section;
        if (this.loaded) {
            return;
        }
        this.buffer.position(this.dataOffset);
        this.header = SectionFile.parse(this.buffer);
        BagIterator it = this.pending.iterator();
        while (it.hasNext()) {
            // pending must hold Integer offsets into buffer, and an offset that detect rejects
            // with null is skipped.
            int setOffset = ((Integer) it.next()).intValue();
            this.buffer.position(setOffset);
            if ((section = BinaryFormat.detect(this.buffer)) != null) {
                this.resolved.add(section);
            }
        }
        // loaded is set last, so offsets added to pending afterwards are never read.
        this.loaded = true;
    }
}
