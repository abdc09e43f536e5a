/*
 * Applies a batch of item-definition updates from a buffer to the shared EntryRegistry2. The
 * buffer starts with a short count, and each entry then gives a short id and an int bit mask. For
 * each set bit, in ascending bit order, a fixed group of fields follows, which is read and stored
 * on the item. Entries with bit 0x40 are only recorded during the loop. After the whole batch is
 * read, each recorded entry is rebuilt as a copy of another entry, and some fields are copied back
 * from the first item. The read, run and apply overrides do nothing.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.YearMonth;

public final class RecordUpdater extends SchemaReader {

    public RecordUpdater(ByteBuffer data) {
        this.reader = data;
    }

    @Override
    public final void read() {
    }

    @Override
    public final void run() {
    }

    @Override
    public final void apply() {
    }

    public final boolean applyUpdates(ByteBuffer buf) {
        // The count is a signed short, so a value above 32767 reads as negative and the loop does
        // not run.
        short count = buf.getShort();
        MappingTable idMap = new MappingTable();
        ShortIntMap changeBits = new ShortIntMap();
        for (int i = 0; i < count; i++) {
            short appId = buf.getShort();
            // Each bit's fields are consumed from the stream in sequence, so the checks must stay
            // in this order. Bits 0x2000, 0x4000, 0x8000, 0x40000 and 0x800000 read no bytes. For
            // example, flags 0x5 reads two ints and then one category byte.
            int flags = buf.getInt();
            Item item = EntryRegistry2.INSTANCE.getOrCreate(appId);

            if ((flags & 0x1) != 0) {
                int newStack = buf.getInt();
                int newCustom = buf.getInt();
                // Both ints are always consumed, even when nothing changes, which keeps the
                // following fields aligned.
                if (item.stackSize != newStack || item.getCapacity() != newCustom) {
                    item.stackSize = newStack;
                    item.customStack = newCustom;
                }
            }
            if ((flags & 0x2) != 0) {
                item.discardable = buf.get() == 1;
                item.sellable = buf.get() == 1;
            }
            Category3 cat;
            // The category byte is read even when its code is unknown; an unknown code then leaves
            // both category and baseSortKey as they were. A known category resets baseSortKey to
            // that category's default, which bit 0x8, handled next, can override.
            if ((flags & 0x4) != 0 && (cat = Category3.fromCode(buf.get())) != null) {
                item.category = cat;
                item.baseSortKey = cat.defaultSortKey();
            }
            if ((flags & 0x8) != 0) {
                item.baseSortKey = buf.getShort();
            }
            if ((flags & 0x10) != 0) {
                byte primaryId = buf.get();
                IntMap lookup = Layer.LOOKUP;
                // An effect id that is missing from Layer.LOOKUP falls back to LEVEL0.
                item.primaryEffect = lookup.containsKey(primaryId)
                        ? (Layer) lookup.get(primaryId) : Layer.LEVEL0;
                byte secondaryId = buf.get();
                item.secondaryEffect = lookup.containsKey(secondaryId)
                        ? (Layer) lookup.get(secondaryId) : Layer.LEVEL0;
            }
            if ((flags & 0x20) != 0) {
                // Bit 0x20 redirects the old id in three steps. lookup maps it to the target item,
                // it is removed from entries, and the pair is stored in mappingTable. The local
                // item still refers to the entry fetched for appId, so later bits in this entry
                // update that object.
                short newAppId = buf.getShort();
                EntryRegistry2 reg = EntryRegistry2.INSTANCE;
                reg.lookup.put(appId, reg.getOrCreate(newAppId));
                reg.entries.remove(Short.valueOf(appId));
                reg.mappingTable.put(appId, newAppId);
            }
            if ((flags & 0x40) != 0) {
                short cloneenertId = buf.getShort();
                // Only the source id and the full flag mask are recorded here; the copy is built
                // after the loop, so it sees every update in the batch.
                idMap.put(appId, cloneenertId);
                changeBits.record(flags, appId);
            }
            if ((flags & 0x80) != 0) {
                // The bytes are consumed in this order: a short, then three single bytes (bonus
                // flag, pocket, extraE).
                short variant = buf.getShort();
                item.extraShortE = variant;
                boolean variantFlag = buf.get() == 1;
                item.hasBonus = variantFlag;
                item.pocket = buf.get();
                item.extraE = buf.get();
            }
            if ((flags & 0x100) != 0) {
                item.sortKey = buf.getShort();
            }
            if ((flags & 0x200) != 0) {
                item.powerLevel = buf.getShort();
            }
            if ((flags & 0x400) != 0) {
                byte statCode = buf.get();
                item.cell = Cell2.fromByte(statCode);
                item.cellLevel = buf.getShort();
            }
            if ((flags & 0x800) != 0) {
                short maxStack = buf.getShort();
                boolean stackFlag = buf.get() == 1;
                item.useLimit = maxStack;
                item.capped = stackFlag;
            }
            if ((flags & 0x1000) != 0) {
                byte regVal = buf.get();
                ActionKind reg = ActionKind.fromCode(regVal);
                // Both text ids derive from the action code; code 3 gives name key 11003 and
                // description 11403.
                item.nameKey = reg.code + 11000;
                item.descriptionId = reg.code + 11400;
                item.registry = reg;
            }
            if ((flags & 0x2000) != 0) {
                item.flagA = true;
            }
            if ((flags & 0x4000) != 0) {
                item.flagB = true;
            }
            if ((flags & 0x8000) != 0) {
                // Unlike the neighbouring flag-only bits, this one clears its field.
                item.flagC = false;
            }
            if ((flags & 0x10000) != 0) {
                byte rarity = buf.get();
                byte rarityLevel = buf.get();
                item.region = RegionKind.fromCode(rarity);
                item.extraG = rarityLevel;
            }
            if ((flags & 0x20000) != 0) {
                byte regionVal = buf.get();

                EffectKind region = Lookups.require(EffectKind.fromCode(regionVal), EffectKind.class, regionVal);
                // The kind's mapped index decides how many bytes follow. Indexes 1 to 4 read a
                // loot kind and then fall into 6's start month. Index 5 adds an extra byte after
                // the month, and index 7 reads both a start and an end month. For example, index 3
                // consumes a byte, a short and a byte, while index 7 consumes a byte, a short, a
                // byte, a short and a byte.
                switch (TypeSwitchMap.errorCodeIndex[region.code]) {
                    case 1: /* fallthrough */
                    case 2: /* fallthrough */
                    case 3: /* fallthrough */
                    case 4: {
                        item.lootKind = GroupKind.fromCode(buf.get());
                        /* fallthrough */
                    }
                    case 6: {
                        // YearMonth.of throws DateTimeException when the month byte is outside 1
                        // to 12.
                        item.startMonth = YearMonth.of(buf.getShort(), buf.get());
                        break;
                    }
                    case 5: {
                        item.lootKind = GroupKind.fromCode(buf.get());
                        item.startMonth = YearMonth.of(buf.getShort(), buf.get());
                        item.extra = ItemExtra.fromCode(buf.get());
                        break;
                    }
                    case 7: {
                        item.lootKind = GroupKind.fromCode(buf.get());
                        item.startMonth = YearMonth.of(buf.getShort(), buf.get());
                        item.endMonth = YearMonth.of(buf.getShort(), buf.get());
                        break;
                    }
                    default: {
                        break;
                    }
                }
                item.rarityTier = region;
                // Counts are read unsigned, so a byte of 0xFF gives 255 groups rather than -1.
                int entryCount = buf.get() & 0xff;
                PrioritizedEffects[] groups = new PrioritizedEffects[entryCount];
                for (int j = 0; j < entryCount; j++) {
                    int dropRate = buf.getInt();
                    int subCount = buf.get() & 0xff;
                    RewardDescriptor[] subItems = new RewardDescriptor[subCount];
                    for (int k = 0; k < subCount; k++) {
                        subItems[k] = this.readLiteral();
                    }
                    groups[j] = new PrioritizedEffects(dropRate, subItems);
                }
                // An empty group list leaves any existing subItems unchanged instead of clearing
                // them.
                if (entryCount > 0) {
                    item.subItems = groups;
                }
            }
            if ((flags & 0x40000) != 0) {
                item.flagH = true;
            }
            if ((flags & 0x80000) != 0) {
                short weight = buf.getShort();
                byte weightClsVal = buf.get();
                ByteCodeType weightCls = Lookups.require((ByteCodeType) ByteCodeType.byCode.get(weightClsVal), ByteCodeType.class, weightClsVal);
                item.extraShortB = weight;
                item.codeType = weightCls;
            }
            if ((flags & 0x100000) != 0) {
                item.extraF = buf.get();
            }
            if ((flags & 0x200000) != 0) {
                // The tag count is read as an unsigned short, up to 65535, and each tag is then
                // resolved by its short id through itemsById.
                int tagCount = buf.getShort() & 0xffff;
                Definition[] tags = new Definition[tagCount];
                for (int ti = 0; ti < tagCount; ti++) {
                    Registry reg = Registry.getInstance();
                    short tagId = buf.getShort();
                    tags[ti] = reg.itemsById.get(tagId);
                }
                item.tags = tags;
            }
            if ((flags & 0x400000) != 0) {
                item.value = buf.getInt();
            }
            if ((flags & 0x800000) != 0) {
                item.tradable = false;
            }
            if ((flags & 0x1000000) != 0) {
                item.altGroup = GroupKind.fromCode(buf.get());
            }
            if ((flags & 0x2000000) != 0) {
                item.sortOrder = buf.get();
            }
            if ((flags & 0x4000000) != 0) {
                item.extraShortD = buf.getShort();
            }
        }
        // Entries flagged 0x40 are rebuilt as copies of their source entry
        short[] migrated = new short[idMap.count];
        short[] mKeys = idMap.keys;
        byte[] mStates = idMap.states;
        int len = mKeys.length;
        int idx = 0;
        // Walks idMap's slots from the last one down, collecting keys whose state is 1. The array
        // is sized by idMap.count, so that count must equal the number of such slots.
        while (len-- > 0) {
            if (mStates[len] == 1) {
                migrated[idx] = mKeys[len];
                idx++;
            }
        }
        for (int j = 0; j < migrated.length; j++) {
            short appId = migrated[j];
            short newRoId = idMap.get(appId);
            EntryRegistry2 reg = EntryRegistry2.INSTANCE;
            Item src = reg.getOrCreate(appId);
            Item dst = reg.getOrCreate(newRoId);
            // The copy of the target entry takes appId as its id and is registered. src still
            // holds the appId item that was updated earlier in this batch.
            dst = dst.copyWithId(appId);
            reg.register(dst);
            // The mask recorded for the id decides which fields of src survive onto the copy; for
            // example, recorded flags 0x45 copy the stack sizes and the category.
            int changeFlags = changeBits.getValue(appId);
            if ((changeFlags & 2) != 0) {
                dst.discardable = src.isDiscardable();
                dst.sellable = src.sellable;
            }
            if ((changeFlags & 1) != 0) {
                dst.stackSize = src.stackSize;
                dst.customStack = src.getCapacity();
            }
            if ((changeFlags & 4) != 0) {
                dst.category = src.category;
                // Copying the category also resets baseSortKey to that category's default.
                dst.baseSortKey = src.category.defaultSortKey();
            }
            if ((changeFlags & 8) != 0) {
                // Bit 0x8 in the recorded flags restores the explicitly sent display order from
                // src.
                dst.baseSortKey = src.baseSortKey;
            }
        }
        return true;
    }
}
