package app.ui;

/// Hash map with a parent chain. Each instance owns its own bucket array;
/// lookup walks the instance's own buckets, then falls through to its parent.
public final class ScopedMap {

    public ScopedMap parent;

    /// Hash buckets of chained entries; null until the first insert.
    public PairedRef[] buckets;

    public int size;

    public final Object get(Object key) {
        ScopedMap cur = this;
        PairedRef e = null;
        while (cur != null) {
            PairedRef[] b = cur.buckets;
            if (b != null) {
                // The first map in the chain that holds the key wins, so a child entry hides the
                // parent's value even when that value is null.
                PairedRef hit = ChainedHashNode.find(b, key);
                if (hit != null) { e = hit; break; }
            }
            cur = cur.parent;
        }
        // Null comes back both for an absent key and for a key stored with a null value.
        return (e != null) ? e.secondary : null;
    }

    public final Object put(Object key, Object value) {
        if (key == null) throw new NullPointerException("key");
        Object prior = null;
        PairedRef[] b = buckets;
        if (b != null) {
            PairedRef hit = ChainedHashNode.find(b, key);
            if (hit != null) {
                prior = hit.secondary;
                hit.secondary = value;
                return prior;
            }
            // Report the value shadowed in the parent chain, if any.
            if (parent != null) prior = parent.get(key);
        }
        insertEntry(key, value);
        return prior;
    }

    /// Re-link this map under a new parent. Entries of the previous parent
    /// chain that this map lacks are copied in before the new link is installed.
    public final void setParent(ScopedMap p) {
        if (parent != null) {
            ScopedMap prior = parent;
            do {
                PairedRef[] pb = prior.buckets;
                if (pb != null) {
                    for (int i = 0, n = pb.length; i < n; i++) {
                        PairedRef pe = pb[i];
                        while (pe != null) {
                            if (ChainedHashNode.find(buckets, pe.key) == null) insertEntry(pe.key, pe.secondary);
                            pe = (PairedRef) pe.next;
                        }
                    }
                }
                prior = prior.parent;
            } while (prior != null);
            parent = null;
        }
        parent = p;
    }

    public final void insertEntry(Object key, Object value) {
        // Buckets are created lazily at 16 entries; the hash mask below assumes resize keeps the
        // length a power of two.
        if (buckets == null) buckets = new PairedRef[16];
        PairedRef[] b = buckets = ChainedHashNode.resize(buckets, ++size);
        PairedRef e = new PairedRef(key, value);
        // New entries go in at the head of their bucket chain.
        e.next = b[e.hash & (b.length - 1)];
        b[e.hash & (b.length - 1)] = e;
    }
}
