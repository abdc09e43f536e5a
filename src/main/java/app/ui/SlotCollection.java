/*
 * Holds cards by key in one HashMap, also reachable as units and entries, and answers lookups by
 * key or by slot. Writes, and the lookups that walk the map, take the map's lock. slotArray keeps
 * a cache indexed by slot, rebuilt when add or remove clears sortedValid or when capacity changes.
 * dirty is set by the same changes and read once through consumeDirty. Capacity comes from
 * config.cost.
 */
package app.ui;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public abstract class SlotCollection implements Iterable {
    public final Config config;
    /**
     * Keyed by card.key, so adding a card whose key is already present replaces the old card.
     */
    public final HashMap slots = new HashMap();
    /** TradeScreen's name for the cards by key. */
    public final HashMap units = slots;
    /** MapRenderer's name for the cards by key (it counts them). */
    public final HashMap entries = slots;
    public boolean dirty = true;
    public Card[] sortedCache;
    public boolean sortedValid;

    public SlotCollection(Config config) {
        this.config = config;
    }

    public static int slotOf(Card card) {
        return card.owner.slotIndex;
    }

    public final void add(Card card) {
        synchronized(this.slots) {
            // The map is changed under its own lock; both flags are set after the lock is
            // released.
            this.slots.put(card.key, card);
        }

        this.dirty = true;
        this.sortedValid = false;
    }

    public final void remove(CacheKey2 key) {
        synchronized(this.slots) {
            this.slots.remove(key);
        }

        this.dirty = true;
        this.sortedValid = false;
    }

    /**
     * A copy of the cards in map order, taken under the lock.
     */
    public final Card[] snapshot() {
        synchronized(this.slots) {
            return (Card[])this.slots.values().toArray(new Card[0]);
        }
    }

    public final Card[] slotArray() {
        int capacity = this.capacity();
        // A change in capacity drops the cache, since its length must equal capacity for slot
        // indexing.
        if (this.sortedCache == null || this.sortedCache.length != capacity) {
            this.sortedValid = false;
            this.sortedCache = new Card[capacity];
        }

        if (this.sortedValid) {
            return this.sortedCache;
        } else {
            synchronized(this.slots) {
                Arrays.fill(this.sortedCache, null);
                Iterator iterator = this.slots.values().iterator();

                while(iterator.hasNext()) {
                    Card card = (Card)iterator.next();
                    short slot = card.owner.slotIndex;
                    // Cards whose slot is at or past capacity are left out. If two cards share a
                    // slot, the one the map yields last wins.
                    if (slot < capacity) {
                        this.sortedCache[slot] = card;
                    }
                }

                this.sortedValid = true;
                return this.sortedCache;
            }
        }
    }

    /** DuelConfirmDialog's name for toCardArray. */
    public final Card[] toArray() {
        return toCardArray();
    }

    /** RentalWindow's name: the cards held, in slot order. */
    public final Card[] toCardArray() {
        return sortedSlots();
    }

    /**
     * Unlike slotArray, this holds every card in ascending slot order, with no gaps and no
     * capacity cut-off.
     */
    public final Card[] sortedSlots() {
        // Read under the lock, like the other accessors.
        synchronized(this.slots) {
            return (Card[])this.slots.values().stream().sorted(Comparator.comparingInt(SlotCollection::slotOf)).toArray(Card[]::new);
        }
    }

    public final int size() {
        return this.slots.size();
    }

    public int capacity() {
        return this.config.cost;
    }

    /**
     * A slot out of range gives null rather than an index error.
     */
    public final Card getAt(short slot) {
        return slot >= 0 && slot < this.capacity() ? this.slotArray()[slot] : null;
    }

    /**
     * A linear scan that returns the first card in map order with this slot, even one beyond
     * capacity, or null if none matches.
     */
    public final Card findBySlot(short slot) {
        synchronized(this.slots) {
            Iterator iterator = this.slots.values().iterator();

            Card card;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                card = (Card)iterator.next();
            } while(card.owner.slotIndex != slot);

            return card;
        }
    }

    /**
     * TradeScreen's names: getUnit for the card at a slot (getAt), findById for findByKey and
     * consumeChanged for consumeDirty.
     */
    public final Card getUnit(short slot) {
        return getAt(slot);
    }

    public final Card findById(CacheKey2 key) {
        return findByKey(key);
    }

    public final boolean consumeChanged() {
        return consumeDirty();
    }

    /** GameHandler's name of findBySlot. */
    public final Card find(short slot) {
        return findBySlot(slot);
    }

    public final Card findByKey(CacheKey2 key) {
        synchronized(this.slots) {
            return (Card)this.slots.get(key);
        }
    }

    /**
     * Returns the lowest slot with no card, or -1 when every slot below capacity is taken.
     */
    public short firstFreeSlot() {
        synchronized(this.slots) {
            for(short slot = 0; slot < this.capacity(); ++slot) {
                if (this.getAt(slot) == null) {
                    return slot;
                }
            }

            return -1;
        }
    }

    /**
     * Collects free slots in ascending order and stops once limit of them are found. A limit of 0
     * gives an empty result, and a negative limit never matches, so all free slots are returned.
     * found starts with 10 entries and doubles whenever it is full.
     */
    public short[] freeSlots(int limit) {
        short[] found = new short[10];
        int count = 0;
        synchronized(this.slots) {
            for(short slot = 0; slot < this.capacity(); ++slot) {
                if (count == limit) {
                    short[] result = new short[count];
                    if (count != 0) {
                        if (count <= 0) {
                            throw new ArrayIndexOutOfBoundsException(0);
                        }

                        System.arraycopy(found, 0, result, 0, count);
                    }

                    return result;
                }

                if (this.getAt(slot) == null) {
                    if (count + 1 > found.length) {
                        short[] old = found;
                        found = new short[Math.max(old.length << 1, count + 1)];
                        System.arraycopy(old, 0, found, 0, old.length);
                    }
                    found[count++] = slot;
                }
            }

            short[] result = new short[count];
            if (count != 0) {
                if (count <= 0) {
                    throw new ArrayIndexOutOfBoundsException(0);
                }

                System.arraycopy(found, 0, result, 0, count);
            }

            return result;
        }
    }

    /**
     * dirty starts true. After each add or remove this returns true once, then false until the
     * next change.
     */
    public final boolean consumeDirty() {
        if (this.dirty) {
            this.dirty = false;
            return true;
        } else {
            return false;
        }
    }

    public final Config getConfig() {
        return this.config;
    }

    @Override
    public Iterator iterator() {
        return new SlotIterator(this);
    }
}
