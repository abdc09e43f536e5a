/*
 * Extends OpenHashMap with a DrawList that records keys in first-insertion order, so display and
 * ordered iteration follow that order. putValue, removeKey, removeAt and clearAll each update the
 * list together with the hash table so both hold the same keys. Views are cached in A/B pairs.
 * Each request resets and returns whichever instance is not marked valid and marks the other
 * invalid, so two nested iterations can run while a third request reuses an instance.
 */
package app.ui;

import java.util.Iterator;

public final class InsertionOrderMap extends OpenHashMap {

    /**
     * Keys in first-insertion order; overwriting an existing key's value does not move it in this
     * list.
     */
    public final DrawList keyOrder;

    public InsertionOrderMap() {
        this.keyOrder = new DrawList();
    }

    public InsertionOrderMap(int capacity) {
        super(capacity);
        this.keyOrder = new DrawList(capacity);
    }

    public InsertionOrderMap(int capacity, float loadFactor) {
        super(capacity, loadFactor);
        this.keyOrder = new DrawList(capacity);
    }

    public InsertionOrderMap(InsertionOrderMap other) {
        super(other);
        this.keyOrder = new DrawList(other.keyOrder);
    }

    @Override
    public final Object putValue(Object key, Object value) {
        // indexOf gives the slot of a present key, or minus the free slot minus one when the key
        // is absent; for example, -5 decodes to slot 4 below.
        int index = this.indexOf(key);
        if (index >= 0) {
            Object old = this.values[index];
            this.values[index] = value;
            return old;
        }
        int slot = -(index + 1);
        this.keys[slot] = key;
        this.values[slot] = value;
        this.keyOrder.add(key);
        int newSize = ++this.size;
        // The table doubles once size reaches threshold. Resizing after the write keeps the slot
        // computed above valid for this insertion.
        if (newSize >= this.threshold) {
            this.resize(this.keys.length << 1);
        }
        return null;
    }

    @Override
    public final Object removeKey(Object key) {
        // The key leaves the order list before the table entry, which costs a linear scan of the
        // list.
        this.keyOrder.removeValue(key, false);
        return super.removeKey(key);
    }

    /**
     * Removes by insertion position; for example, removeAt(0) drops the oldest key from both the
     * list and the table.
     */
    public final void removeAt(int index) {
        Object old = this.keyOrder.removeAt(index);
        super.removeKey(old);
    }

    @Override
    public final void clearAll() {
        this.keyOrder.clear();
        super.clearAll();
    }

    public final DrawList getKeyOrder() {
        return this.keyOrder;
    }

    /**
     * Key-set requests share the entry view's A/B pair.
     */
    @Override
    public final MapEntryIterator2 keySetView() {
        return this.entryView();
    }

    @Override
    public final MapEntryIterator2 entryView() {
        // Both iterators are created on first request and reused afterwards.
        if (this.entryViewA == null) {
            this.entryViewA = new SequenceIterator(this);
            this.entryViewB = new SequenceIterator(this);
        }
        HashIterator currentView;
        if (!(currentView = this.entryViewA).valid) {
            currentView.reset();
            this.entryViewA.valid = true;
            this.entryViewB.valid = false;
            return this.entryViewA;
        }
        this.entryViewB.reset();
        this.entryViewB.valid = true;
        this.entryViewA.valid = false;
        return this.entryViewB;
    }

    @Override
    public final BufferIterator valuesView() {
        if (this.valueViewA == null) {
            this.valueViewA = new ValueView(this);
            this.valueViewB = new ValueView(this);
        }
        HashIterator currentView;
        if (!(currentView = this.valueViewA).valid) {
            currentView.reset();
            this.valueViewA.valid = true;
            this.valueViewB.valid = false;
            return this.valueViewA;
        }
        this.valueViewB.reset();
        this.valueViewB.valid = true;
        this.valueViewA.valid = false;
        return this.valueViewB;
    }

    @Override
    public final BufferIterator entrySetView() {
        if (this.entrySetA == null) {
            this.entrySetA = new KeyOrderIterator(this);
            this.entrySetB = new KeyOrderIterator(this);
        }
        HashIterator currentView;
        if (!(currentView = this.entrySetA).valid) {
            currentView.reset();
            this.entrySetA.valid = true;
            this.entrySetB.valid = false;
            return this.entrySetA;
        }
        this.entrySetB.reset();
        this.entrySetB.valid = true;
        this.entrySetA.valid = false;
        return this.entrySetB;
    }

    @Override
    public final String toDisplayString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('{');
        DrawList keys;
        // Walks keyOrder rather than the table so output follows insertion order, for example
        // {a=1, b=2}. A key or value equal to the map itself prints as (this), which stops endless
        // recursion.
        int count = (keys = this.keyOrder).size;
        for (int i = 0; i < count; i++) {
            Object key = keys.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(key == this ? "(this)" : key);
            sb.append('=');
            Object value = this.getValue(key);
            sb.append(value == this ? "(this)" : value);
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Iterator iterator() {
        return this.entryView();
    }
}
