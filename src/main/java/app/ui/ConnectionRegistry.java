/*
 * Keeps item descriptors in one map keyed by each item's owner and answers lookups over them.
 * Queries by type code, owner item or category scan all values. Every access to the map holds its
 * lock. The capacity and total queries add up the level of each matching entry. Many methods are
 * other callers' names that forward to snapshot, hasCapacity, sumCount or findBestFor. A
 * three-element counts array is exposed under two names.
 */
package app.ui;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

public final class ConnectionRegistry
{
    /**
     * Maps ItemInfo.owner to its Descriptor2. Reads and writes synchronize on this map.
     */
    public final HashMap byKey = new HashMap<>();
    public final short[] counts = new short[3];
    /** SeedPlantDialog2's name for counts: the seeds last put in its three slots. */
    public final short[] spells = this.counts;
    /**
     * Shared zero-length array, built once.
     */
    public static final ItemInfo[] EMPTY;

    static
    {
        EMPTY = new ItemInfo[0];
    }

    public ConnectionRegistry(ItemInfo[] infos)
    {
        // A later info with the same owner replaces the earlier descriptor, because put
        // overwrites.
        for (ItemInfo info : infos)
        {
            register(info);
        }
    }

    public static boolean matchesOwner(Item item, Descriptor2 descriptor)
    {
        return descriptor.item == item;
    }

    /**
     * In legacy mode the descriptor's code is converted with Hashing.toLegacyId before the
     * comparison, so the typeCode argument must already be a legacy id.
     */
    public static boolean matchesType(boolean legacy, short typeCode, Descriptor2 descriptor)
    {
        short code;

        if (legacy)
        {
            code = Hashing.toLegacyId(descriptor.info.typeCode);
        }
        else
        {
            code = descriptor.info.typeCode;
        }

        return code == typeCode;
    }

    public static boolean matchesSource(Category3 category, Descriptor2 descriptor)
    {
        return descriptor.item.category == category;
    }

    public final void register(ItemInfo info)
    {
        Descriptor2 descriptor = new Descriptor2(info);

        synchronized (this.byKey)
        {
            this.byKey.put(info.owner, descriptor);
        }
    }

    public final Descriptor2 find(CacheKey2 key)
    {
        synchronized (this.byKey)
        {
            return (Descriptor2) this.byKey.get(key);
        }
    }


    /**
     * Returns the first match in HashMap iteration order, which is unspecified when several
     * descriptors share a code.
     */
    public final Descriptor2 findByKind(short typeCode)
    {
        synchronized (this.byKey)
        {
            for (Descriptor2 descriptor : (Collection<Descriptor2>) this.byKey.values())
            {
                if (descriptor != null && descriptor.info.typeCode == typeCode)
                {
                    return descriptor;
                }
            }

            return null;
        }
    }

    public final Descriptor2[] snapshot()
    {
        synchronized (this.byKey)
        {
            // The array is sized under the lock, so toArray fills it exactly and does not allocate
            // a new one.
            Descriptor2[] descriptors = new Descriptor2[this.byKey.size()];
            return (Descriptor2[]) this.byKey.values().toArray(descriptors);
        }
    }

    /** RewardGranter's name for snapshot. */
    public final Descriptor2[] entries()
    {
        return snapshot();
    }

    /** SeedPlantDialog2's name for snapshot. */
    public final Descriptor2[] getDescriptors()
    {
        return snapshot();
    }

    /** RankingTask's name for snapshot. */
    public final Descriptor2[] getEntries()
    {
        return snapshot();
    }

    /** SeedPlantDialog3's and ItemSlot2's names for hasCapacity, and SeedPlantDialog3's for sumCount. */
    public final boolean canApply(byte extra, short typeCode, short needed)
    {
        return hasCapacity(extra, typeCode, needed);
    }

    /** SeedPlantDialog2's name for hasCapacity. */
    public final boolean tryPlace(byte extra, short typeCode, short needed)
    {
        return hasCapacity(extra, typeCode, needed);
    }

    /**
     * Forwards to hasCapacity.
     */
    public final boolean canPlace(byte extra, short typeCode, short needed)
    {
        return hasCapacity(extra, typeCode, needed);
    }

    /**
     * Forwards to sumCount.
     */
    public final int costOf(short typeCode)
    {
        return sumCount(typeCode);
    }

    /** SeedPlantDialog's name for sumCount. */
    public final int countOf(short typeCode)
    {
        return sumCount(typeCode);
    }

    /** RankingTask's name for sumCount: the count it shows before an entry's name ("3x ..."). */
    public final int getName(short typeCode)
    {
        return sumCount(typeCode);
    }

    /** RewardGranter's name for findBestFor: the fullest stack of that item. */
    public final Descriptor2 find(Item item)
    {
        return findBestFor(item);
    }

    public final Descriptor2[] findBySource(Category3 category)
    {
        synchronized (this.byKey)
        {
            return (Descriptor2[]) this.byKey.values().stream().filter(descriptor -> matchesSource(category, (Descriptor2) descriptor)).toArray(size -> new Descriptor2[size]);
        }
    }

    /**
     * Returns null unless the raw typeCode has at least one unit. Otherwise it searches by legacy
     * id and picks the descriptor with the greatest sortKey.
     */
    public final Descriptor2 findBest(short typeCode)
    {
        boolean legacy = true;

        // extra -1 matches any extra value, and needed 1 passes as soon as one matching entry has
        // level 1 or more.
        if (!hasCapacity((byte)-1, typeCode, (short)1))
        {
            return null;
        }

        short legacyCode = Hashing.toLegacyId(typeCode);

        synchronized (this.byKey)
        {
            // The pre-check above compares raw codes, but this filter compares legacy ids on both
            // sides.
            return (Descriptor2) this.byKey.values().stream().filter(descriptor -> matchesType(legacy, legacyCode, (Descriptor2) descriptor)).max(Comparator.comparing(Descriptor2::sortKey)).orElse(null);
        }
    }

    /**
     * Same as findBest, but it matches descriptors by identity of their item and checks capacity
     * under item.id.
     */
    public final Descriptor2 findBestFor(Item item)
    {
        if (!hasCapacity((byte)-1, item.id, (short)1))
        {
            return null;
        }

        synchronized (this.byKey)
        {
            return (Descriptor2) this.byKey.values().stream().filter(descriptor -> matchesOwner(item, (Descriptor2) descriptor)).max(Comparator.comparing(Descriptor2::sortKey)).orElse(null);
        }
    }

    /**
     * Subtracts the level of each matching entry from needed and succeeds once needed reaches zero
     * or below. For example, needed 5 with levels 2 and 3 goes 5→3→0, giving true. With no
     * matching entry the result is false, even when needed is already zero or negative.
     */
    public final boolean hasCapacity(byte extra, short typeCode, short needed)
    {
        synchronized (this.byKey)
        {
            for (Descriptor2 descriptor : (Collection<Descriptor2>) this.byKey.values())
            {
                if (descriptor != null)
                {
                    ItemInfo info = descriptor.info;

                    // -1 on either side matches any extra value
                    if (info.typeCode == typeCode && (info.extra == extra || info.extra == -1 || extra == -1))
                    {
                        // The compound subtraction narrows back to short, so a result below -32768
                        // wraps around to a positive value.
                        if ((needed -= info.level) <= 0)
                        {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Adds the levels of every entry with this type code, ignoring extra. Levels 2 and 3 give 5,
     * and an empty registry gives 0.
     */
    public final int sumCount(short typeCode)
    {
        synchronized (this.byKey)
        {
            int total = 0;

            for (Descriptor2 descriptor : (Collection<Descriptor2>) this.byKey.values())
            {
                if (descriptor != null)
                {
                    ItemInfo info = descriptor.info;

                    if (info.typeCode == typeCode)
                    {
                        total += info.level;
                    }
                }
            }

            return total;
        }
    }

    /**
     * Returns the live array, not a copy, so a caller's writes change the registry's counts and
     * spells.
     */
    public final short[] getCounts()
    {
        return this.counts;
    }

    /** SeedPlantDialog2's name for getCounts. */
    public final short[] getSpells()
    {
        return this.counts;
    }
}
