/*
 * Keeps skill entries in insertion order for iteration, plus a map from type id to descriptor for
 * lookup.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TypedDescriptorTable implements Iterable {

    public final PixelFormat2 source;
    public final ArrayList entries = new ArrayList();
    public final HashMap index = new HashMap();

    public TypedDescriptorTable(PixelFormat2 source) {
        this.source = source;
    }

    public final Tier5 find(short typeId) {
        // An unknown type id gives Tier5.LOW.
        return (Tier5) this.index.getOrDefault(typeId, Tier5.LOW);
    }

    public final void add(SkillEntry desc) {
        this.entries.add(desc);
        // A repeated type id adds a second list entry, while the index keeps only the latest
        // descriptor.
        this.index.put(desc.typeId, desc.descriptor);
    }

    @Override
    public final Iterator iterator() {
		return this.entries.iterator();
    }
}
