/*
 * Holds attributes keyed by their flags, one per distinct flags value, and keeps mask as the OR of
 * those flags for quick presence checks. Every add and removeMask marks the list unsorted when
 * membership changes, then calls ensureSorted, which sorts by flags with this holder as the
 * Comparator. Before hashCode, equals and compareTo look at items they sort both lists, so holders
 * filled in different orders compare by the same item order.
 */
package app.ui;

import java.util.Comparator;
import java.util.Iterator;

public class ComponentHolder implements Iterable, Comparator, Comparable {
    public long mask;
    public final Bag items = new Bag();
    public boolean sorted = true;

    public final void ensureSorted() {
        if (!this.sorted) {
            this.items.sort(this);
            this.sorted = true;
        }
    }

    public final long getMask() {
        return this.mask;
    }

    /**
     * Needs an exact flags match. The mask check rejects id 0 and any id with a bit that no held
     * attribute has, then a linear scan finds the attribute.
     */
    public final Attribute findById(long id) {
        if (!containsMask(id)) {
            return null;
        }
        for (int i = 0; i < this.items.size; i++) {
            if (((Attribute) this.items.get(i)).flags == id) {
                return (Attribute) this.items.get(i);
            }
        }
        return null;
    }

    public final Attribute get(long id) {
        return findById(id);
    }

    /**
     * An attribute with the same flags is replaced in place, which keeps the order. A new one ORs
     * its flags into mask, is appended, and is then sorted in.
     */
    public final void add(Attribute component) {
        long id = component.flags;
        int idx = -1;
        if (containsMask(id)) {
            for (int i = 0; i < this.items.size; i++) {
                if (((Attribute) this.items.get(i)).flags == id) {
                    idx = i;
                    break;
                }
            }
        }
        if (idx < 0) {
            this.mask |= component.flags;
            this.items.add(component);
            this.sorted = false;
        } else {
            this.items.set(idx, component);
        }
        ensureSorted();
    }

    public final void addAll(Attribute... components) {
        for (Attribute component : components) {
            add(component);
        }
    }

    public final void addAll(Iterable components) {
        for (Attribute component : (Iterable<Attribute>) components) {
            add(component);
        }
    }

    /**
     * Removes each attribute whose flags are a subset of mask, scanning backwards so that removeAt
     * does not skip the next item. With mask 0b0110, flags 0b0010 and 0b0110 are removed and
     * 0b0011 stays.
     */
    public final void removeMask(long mask) {
        for (int i = this.items.size - 1; i >= 0; i--) {
            long componentMask = ((Attribute) this.items.get(i)).flags;
            if ((mask & componentMask) == componentMask) {
                this.items.removeAt(i);
                this.mask &= ~componentMask;
                this.sorted = false;
            }
        }
        ensureSorted();
    }

    /**
     * Zero never matches. With mask 0b101, 0b100 matches and 0b110 does not.
     */
    public final boolean containsMask(long mask) {
        return mask != 0 && (this.mask & mask) == mask;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.items.iterator();
    }

    @Override
    public int hashCode() {
        ensureSorted();
        int size = this.items.size;
        long hash = this.mask + 71;
        int i = 1;
        for (int a = 0; a < size; a++) {
            // Position weights are powers of 7 kept to 16 bits: 7, 49, 343, 2401, 16807, then
            // 117649 & 65535 = 52113.
            i = (i * 7) & 65535;
            hash += this.mask * ((Attribute) this.items.get(a)).hashCode() * i;
        }
        // Folds the high 32 bits into the low ones.
        return (int) (hash ^ (hash >> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentHolder)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ComponentHolder other = (ComponentHolder) obj;
        if (other == this) {
            return true;
        }
        if (other == null || this.mask != other.mask) {
            return false;
        }
        ensureSorted();
        other.ensureSorted();
        // The masks are equal at this point, and the items are compared pairwise by hash code in
        // sorted order.
        for (int i = 0; i < this.items.size; i++) {
            if (((Attribute) other.items.get(i)).hashCode() != ((Attribute) this.items.get(i)).hashCode()) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Attribute a = (Attribute) first;
        Attribute b = (Attribute) second;
        // Ids are compared as full longs, so the sign is right for every pair of ids.
        return Long.compare(a.flags, b.flags);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        int res;
        ComponentHolder other = (ComponentHolder) o;
        if (other == this) {
            return 0;
        }
        long thisMask = this.mask;
        long otherMask = other.mask;
        // Masks compare as signed longs, so a mask with bit 63 set orders before every mask
        // without it.
        if (thisMask != otherMask) {
            return thisMask < otherMask ? -1 : 1;
        }
        ensureSorted();
        other.ensureSorted();
        for (int i = 0; i < this.items.size; i++) {
            // The first differing pair decides the order, and the result is clamped to -1 or 1.
            int cmp = ((Attribute) this.items.get(i)).compareTo((Attribute) other.items.get(i));
            if (cmp != 0) {
                if (cmp < 0) {
                    res = -1;
                } else {
                    res = cmp > 0 ? 1 : 0;
                }
                return res;
            }
        }
        return 0;
    }
}
