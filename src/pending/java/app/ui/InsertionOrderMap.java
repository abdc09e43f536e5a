package app.ui;

import java.util.Iterator;

public final class InsertionOrderMap extends OpenHashMap {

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
        if (newSize >= this.threshold) {
            this.resize(this.keys.length << 1);
        }
        return null;
    }

    @Override
    public final Object removeKey(Object key) {
        this.keyOrder.removeValue(key, false);
        return super.removeKey(key);
    }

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

    @Override
    public final MapEntryIterator2 keySetView() {
        return this.entryView();
    }

    @Override
    public final MapEntryIterator2 entryView() {
        if (this.entryViewA == null) {
            this.entryViewA = new EntryView(this);
            this.entryViewB = new EntryView(this);
        }
        ViewBase currentView;
        if (!(currentView = this.entryViewA).active) {
            currentView.reset();
            this.entryViewA.active = true;
            this.entryViewB.active = false;
            return this.entryViewA;
        }
        this.entryViewB.reset();
        this.entryViewB.active = true;
        this.entryViewA.active = false;
        return this.entryViewB;
    }

    @Override
    public final BufferIterator valuesView() {
        if (this.valueViewA == null) {
            this.valueViewA = new ValueView(this);
            this.valueViewB = new ValueView(this);
        }
        ViewBase currentView;
        if (!(currentView = this.valueViewA).active) {
            currentView.reset();
            this.valueViewA.active = true;
            this.valueViewB.active = false;
            return this.valueViewA;
        }
        this.valueViewB.reset();
        this.valueViewB.active = true;
        this.valueViewA.active = false;
        return this.valueViewB;
    }

    @Override
    public final EntrySetBase entrySetView() {
        if (this.entrySetA == null) {
            this.entrySetA = new EntrySetView(this);
            this.entrySetB = new EntrySetView(this);
        }
        ViewBase currentView;
        if (!(currentView = this.entrySetA).active) {
            currentView.reset();
            this.entrySetA.active = true;
            this.entrySetB.active = false;
            return this.entrySetA;
        }
        this.entrySetB.reset();
        this.entrySetB.active = true;
        this.entrySetA.active = false;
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
