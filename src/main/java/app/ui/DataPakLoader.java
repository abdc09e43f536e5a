/*
 * Reads the bundled gzip-compressed data package and spreads its sections over the game's shared
 * registries: item definitions, catalog cards, zones, badges, boosts, shapes, events, caches, tile
 * data and time windows. load checks the header and hands each section to readSection, which
 * dispatches on a one-byte type and reads fields in a fixed little-endian layout. Sections 3 and 7
 * depend on the item table, so they are kept as buffer slices and replayed by applyItemPatches
 * once that table exists. Several sections only update definitions that an earlier section put
 * into Registry, so the order of sections in the file matters.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataPakLoader {
    public static final Logger2 LOGGER = LogFactory.getLogger(DataPakLoader.class);

    /**
     * Returns true only when the version matches and every section is read. Any exception thrown
     * while reading, such as a buffer underflow from a truncated section, is logged and turned
     * into false. Sections read before the failure stay applied to their registries.
     */
    public static boolean load() {
        // The path is resolved as a libGDX internal file, one bundled with the application.
        RomSource preset = new RomSource("data/data.pak", FileType.Internal);
        // Each load is followed by a new item table (ItemRegistry2.registerItems): its stats wait for it.
        itemTableBuilt = false;

        try {
            // The whole file is decompressed into memory and read little-endian, so every
            // multi-byte field below is stored low byte first.
            ByteBuffer dataPak = ByteBuffer.wrap(GzipUtil.gunzip(preset.readBytes())).order(ByteOrder.LITTLE_ENDIAN);
            // The first 8 bytes precede the format version.
            dataPak.position(dataPak.position() + 8);

            int version = dataPak.getInt();
            // Only this exact version is accepted: a package of any other version is refused
            // before any section is touched.
            if (135 != version) {
                LOGGER.error("Mismatched data.pak version. Expected 135 got {}", version);
                return false;
            }

            // The section count is a signed byte, so a count above 127 reads as negative and the
            // loop reads no section.
            byte sections = dataPak.get();
            for (int i = 0; i < sections; ++i) {
                if (!readSection(dataPak)) {
                    return false;
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error loading data package", e);
            return false;
        }

        return true;
    }

    /** The item patch sections read (type 3), until applyItemPatches applies them. */
    public static final List<ByteBuffer> itemPatches = new ArrayList<>();

    /** The item stat sections (type 7) read before the item table stands, until applyItemPatches reads them again. */
    public static final List<ByteBuffer> itemStats = new ArrayList<>();
    /**
     * Set only by applyItemPatches; while it is false, readSection queues type 7 sections instead
     * of applying them.
     */
    public static boolean itemTableBuilt;

    /** Applies the item patches and stats read to the item table (ItemRegistry2.registerItems builds it). */
    public static void applyItemPatches() {
        for (ByteBuffer dataPak : itemPatches) {
            RecordUpdater updater = new RecordUpdater(dataPak);
            updater.applyUpdates(dataPak);
        }
        // Clearing the list keeps a later call from applying the same patches a second time.
        itemPatches.clear();
        // The flag must be set before the queued stat sections are replayed, or readSection would
        // queue each one again, appending to the very list being iterated.
        itemTableBuilt = true;
        for (ByteBuffer section : itemStats) {
            // Each stored slice begins at its own five-byte header, so readSection parses it
            // exactly as it did in the file.
            readSection(section);
        }
        itemStats.clear();
    }

    /**
     * Every section begins with a one-byte type and a four-byte size. Known types parse their body
     * field by field and leave the position after the last field they read, so the body must match
     * the layout exactly; only types 3, 7 and unknown types use the size to move past it. Each
     * branch returns true, and read errors reach the caller as exceptions.
     */
    public static boolean readSection(ByteBuffer dataPak) {
        byte type = dataPak.get();
        int size = dataPak.getInt();

        switch (type) {
            case 1 -> {
                // Timing lists: per definition an id and an unsigned count, then a frame short and
                // a hitbox byte per timing.
                short defSize = dataPak.getShort();

                for (int i = 0; i < defSize; ++i) {
                    short id = dataPak.getShort();
                    // Masking with 255 reads the count as 0 to 255 instead of a signed byte.
                    int timingSize = dataPak.get() & 255;
                    ArrayList<FrameTiming> entries = new ArrayList<>();

                    for (int j = 0; j < timingSize; ++j) {
                        short frame = dataPak.getShort();
                        byte hitbox = dataPak.get();
                        entries.add(new FrameTiming(hitbox, frame));
                    }

                    // Timings for an id with no definition in Registry are read and dropped, which
                    // keeps the position aligned for the next record.
                    Definition present = Registry.getInstance().itemsById.get(id);
                    if (present != null) {
                        present.timings = entries;
                    }
                }

                return true;
            }
            case 2 -> {
                short count1 = dataPak.getShort();

                for (int i = 0; i < count1; ++i) {
                    short id = dataPak.getShort();
                    byte kindIndex = dataPak.get();
                    // The kind code picks which slot of typeLists receives the list.
                    Category8 kind = (Category8) Category8.LOOKUP.get(kindIndex);
                    short tableSize = dataPak.getShort();
                    // slots starts at 10 and doubles when full: with 25 refs it grows from 10 to
                    // 20 to 40, and slotCount ends at 25.
                    short[] slots = new short[10];
                    int slotCount = 0;

                    for (int j = 0; j < tableSize; ++j) {
                        short ref = dataPak.getShort();
                        int nextCount = slotCount + 1;
                        if (nextCount > slots.length) {
                            short[] old = slots;
                            int newCapacity = Math.max(old.length << 1, nextCount);
                            short[] grown = new short[newCapacity];
                            System.arraycopy(old, 0, grown, 0, old.length);
                            slots = grown;
                        }
                        slots[slotCount] = ref;
                        slotCount = nextCount;
                    }

                    // Refs for an unknown id have still been consumed above, so the stream stays
                    // aligned.
                    Definition definition = Registry.getInstance().itemsById.get(id);
                    if (definition != null) {
                        // The copy keeps exactly slotCount refs and drops the unused capacity;
                        // zero refs give an empty array.
                        short[] trimmed = new short[slotCount];
                        if (slotCount != 0) {
                            if (slotCount <= 0) {
                                throw new ArrayIndexOutOfBoundsException(0);
                            }

                            System.arraycopy(slots, 0, trimmed, 0, slotCount);
                        }

                        definition.typeLists[kind.index] = trimmed;
                    }
                }

                return true;
            }
            case 3 -> {
                // The item patches wait for the item table, which builds from the catalog this file
                // fills (section 4): applyItemPatches applies them once it stands.
                itemPatches.add(dataPak.slice(dataPak.position(), size).order(ByteOrder.LITTLE_ENDIAN));
                // Skipping the body here leaves the position at the next section header.
                dataPak.position(dataPak.position() + size);
                return true;
            }
            case 4 -> {
                // The reader is built over this same buffer; it reads the effect literals further
                // down.
                SchemaReader schemaReader = new RecordUpdater(dataPak);
                short count = dataPak.getShort();

                for (int i = 0; i < count; ++i) {
                    short id = dataPak.getShort();
                    ItemKind kind = ItemKind.fromCode(dataPak.get());
                    short flags = dataPak.getShort();
                    // Existing cards are updated in place; an unknown id gets a new card with
                    // MonsterType.NONE, registered under its speciesId.
                    CardDefinition item = Catalog.getInstance().getCard(id);
                    if (item == null) {
                        item = new CardDefinition(id, MonsterType.NONE);
                        Catalog.getInstance().cards.put(item.speciesId, item);
                    }

                    item.expType = kind;
                    // Optional fields follow in rising bit order, each present only when its bit
                    // is set. For flags 0x0003 the record holds a stageBoost byte, then a
                    // currentHp short: three bytes before the effect count.
                    if ((flags & 1) != 0) {
                        item.stageBoost = dataPak.get();
                    }

                    if ((flags & 2) != 0) {
                        item.currentHp = dataPak.getShort();
                    }

                    if ((flags & 4) != 0) {
                        item.stageDefense = dataPak.get();
                    }

                    if ((flags & 8) != 0) {
                        item.baseType = MonsterType.fromCode(dataPak.get());
                    }

                    if ((flags & 16) != 0) {
                        item.flagBits = dataPak.getInt();
                    }

                    if ((flags & 32) != 0) {
                        item.level = dataPak.get();
                    }

                    if ((flags & 64) != 0) {
                        item.friendship = dataPak.get();
                    }

                    // Bit 128 carries no payload and alone decides isEgg, so a record without it
                    // clears the flag on an existing card.
                    item.isEgg = (flags & 128) != 0;
                    if ((flags & 256) != 0) {
                        item.nature = dataPak.get();
                    }

                    // Bit 512 holds two move lists, each a signed count with one code per move
                    // followed by a mode byte, then an enabled byte (only 1 counts as true) and a
                    // final mode byte.
                    if ((flags & 512) != 0) {
                        int primaryCount = dataPak.get();
                        Cell2[] primaries = new Cell2[primaryCount];

                        for (int j = 0; j < primaryCount; ++j) {
                            byte code = dataPak.get();
                            primaries[j] = Cell2.fromByte(code);
                        }

                        byte primaryMode = dataPak.get();
                        int secondaryCount = dataPak.get();
                        Cell2[] secondaries = new Cell2[secondaryCount];

                        for (int j = 0; j < secondaryCount; ++j) {
                            byte code = dataPak.get();
                            secondaries[j] = Cell2.fromByte(code);
                        }

                        byte secondaryMode = dataPak.get();
                        boolean enabled = dataPak.get() == 1;
                        byte mode = dataPak.get();
                        item.learnedMoves = primaries;
                        item.pendingMoves = secondaries;
                        item.gender = primaryMode;
                        item.form = secondaryMode;
                        item.isShiny = enabled;
                        item.status = mode;
                    }

                    if ((flags & 1024) != 0) {
                        item.moodByte = dataPak.get();
                    }

                    // The effect list is always present, whatever the flags: each effect is an int
                    // priority, a byte count and that many literals.
                    int effectCount = dataPak.get();
                    PrioritizedEffects[] effects = new PrioritizedEffects[effectCount];

                    for (int j = 0; j < effectCount; ++j) {
                        int priority = dataPak.getInt();
                        int count2 = dataPak.get();
                        RewardDescriptor[] lits = new RewardDescriptor[count2];

                        for (int k = 0; k < count2; ++k) {
                            lits[k] = schemaReader.readLiteral();
                        }

                        effects[j] = new PrioritizedEffects(priority, lits);
                    }

                    item.heldItems = effects;
                }

                return true;
            }
            case 5 -> {
                short count7 = dataPak.getShort();

                int i;
                for (i = 0; i < count7; ++i) {
                    short id0 = dataPak.getShort();
                    ZoneBuilder builder = new ZoneBuilder(id0);
                    // Each entry takes twelve bytes: id, a skipped short, weight, category code,
                    // min and max count, stack size, a cooldown short, group and order.
                    int num0 = dataPak.getShort();

                    for (int j = 0; j < num0; ++j) {
                        byte entryId = dataPak.get();
                        dataPak.getShort();
                        int weight = dataPak.get();
                        byte code = dataPak.get();
                        CardCategory category = (CardCategory) CardCategory.BY_CODE.get(code);
                        byte minCount = dataPak.get();
                        byte maxCount = dataPak.get();
                        byte stackSize = dataPak.get();
                        short cooldown = dataPak.getShort();
                        byte group = dataPak.get();
                        byte order = dataPak.get();
                        ZoneEntry entry = new ZoneEntry(entryId, weight, category, minCount, maxCount, stackSize, cooldown, group, order);
                        builder.entries.add(entry);
                    }

                    // A zone id already in the registry is replaced by the new builder, not merged
                    // with it.
                    Registry3.INSTANCE.state.put(builder.zoneId, builder);
                }

                return true;
            }
            case 6 -> {
                short count3 = dataPak.getShort();

                for (int i = 0; i < count3; ++i) {
                    short keyB = dataPak.getShort();
                    short flags = dataPak.getShort();
                    // Type 6 patches a definition: bits 2, 64 and 512 are bare flags with no
                    // payload, while the others carry data read in the order of the tests below.
                    Definition defB = Registry.getInstance().itemsById.get(keyB);
                    if (defB == null) {
                        defB = new Definition(keyB);
                    }

                    if ((flags & 1) != 0) {
                        byte categoryCodeA = dataPak.get();
                        byte categoryCodeB = dataPak.get();
                        IntMap key = TileCategory.LOOKUP;
                        TileCategory categoryA = (TileCategory) key.get(categoryCodeA);
                        TileCategory categoryB = (TileCategory) key.get(categoryCodeB);
                        defB.currentQueue = categoryA;
                        defB.defaultQueue = categoryB;
                    }

                    if ((flags & 2) != 0) {
                        defB.enabled = true;
                    }

                    if ((flags & 64) != 0) {
                        defB.visible = true;
                    }

                    if ((flags & 4) != 0) {
                        // One short per Cell2 value not marked skipped; -1 leaves the counter
                        // unchanged, and values whose ordinal is above 5 are read but stored
                        // nowhere.
                        for (Cell2 test : Cell2.VALUES) {
                            if (!test.skipped) {
                                short param1 = dataPak.getShort();
                                if (param1 != -1) {
                                    switch (test.ordinal()) {
                                        case 0:
                                            defB.counter0 = param1;
                                            break;
                                        case 1:
                                            defB.counter1 = param1;
                                            break;
                                        case 2:
                                            defB.counter2 = param1;
                                            break;
                                        case 3:
                                            defB.counter3 = param1;
                                            break;
                                        case 4:
                                            defB.counter4 = param1;
                                            break;
                                        case 5:
                                            defB.counter5 = param1;
                                    }
                                }
                            }
                        }
                    }

                    if ((flags & 8) != 0) {
                        for (int j = 0; j < 3; ++j) {
                            short param1 = dataPak.getShort();
                            switch (j) {
                                case 0:
                                    defB.slots[0] = param1;
                                    break;
                                case 1:
                                    defB.slots[1] = param1;
                                    break;
                                case 2:
                                    defB.slots[2] = param1;
                            }
                        }
                    }

                    if ((flags & 16) != 0) {
                        // updateCheckFlags runs only when this record replaces bitFlags.
                        defB.bitFlags = dataPak.getShort();
                        defB.updateCheckFlags();
                    }

                    if ((flags & 32) != 0) {
                        byte extraCount = dataPak.get();
                        short[] refList = new short[extraCount];

                        for (int j = 0; j < extraCount; ++j) {
                            refList[j] = dataPak.getShort();
                        }

                        defB.extraIds = refList;
                    }

                    if ((flags & 128) != 0) {
                        // Bit 128 carries a short that is consumed and not stored.
                        dataPak.getShort();
                    }

                    if ((flags & 256) != 0) {
                        byte code = dataPak.get();
                        Category7 category = (Category7) Category7.LOOKUP.get(code);
                        // The category is passed to Lookups.resolve together with its raw code, so
                        // a code missing from Category7.LOOKUP still reaches it.
                        defB.category = (Category7) Lookups.resolve(category, Category7.class, code);
                    }

                    if ((flags & 512) != 0) {
                        defB.locked = true;
                    }
                }

                return true;
            }
            case 7 -> {
                // The stats go to the items of the item table, which builds after this file is read
                // (GameSettings.load): until it stands, the section waits for applyItemPatches.
                if (!itemTableBuilt) {
                    // Stepping back five bytes takes in this section's type byte and size int, so
                    // the size + 5 byte slice is a complete section that readSection can parse
                    // again later.
                    itemStats.add(dataPak.slice(dataPak.position() - 5, size + 5).order(ByteOrder.LITTLE_ENDIAN));
                    dataPak.position(dataPak.position() + size);
                    return true;
                }
                short count6 = dataPak.getShort();

                for (int i = 0; i < count6; ++i) {
                    // Each stat record is fifteen bytes: key short, five slot bytes, rarity,
                    // level, durability short, weight, tier and value short.
                    short key = dataPak.getShort();
                    int[] slots = new int[5];

                    for (int j = 0; j < 5; ++j) {
                        slots[j] = dataPak.get();
                    }

                    byte rarity = dataPak.get();
                    byte level = dataPak.get();
                    short durability = dataPak.getShort();
                    byte weight = dataPak.get();
                    byte tier = dataPak.get();
                    short value = dataPak.getShort();
                    EntryRegistry2 entryRegistry = EntryRegistry2.INSTANCE;
                    List<Item> matches = new ArrayList<>();

                    // Matches are gathered first and written after the scan. An item matches on
                    // its id, or on a positive originalId equal to the key, so several items can
                    // take one record.
                    for (Item entry : (Collection<Item>) entryRegistry.entries.values()) {
                        if (entry.id == key || entry.originalId > 0 && entry.originalId == key) {
                            matches.add(entry);
                        }
                    }

                    for (Item entry : matches) {
                        // Every matched item gets the same slots array instance, so changing one
                        // item's slots changes them for all of them.
                        entry.slots = slots;
                        entry.extraC = rarity;
                        entry.extraD = level;
                        entry.extraShortA = durability;
                        entry.extraA = weight;
                        entry.extraB = tier;
                        entry.value = value;
                    }
                }

                return true;
            }
            case 8 -> {
                short count5 = dataPak.getShort();

                for (int i = 0; i < count5; ++i) {
                    // Each badge record takes sixteen bytes, including an int after the amount
                    // that is skipped.
                    byte kindId = dataPak.get();
                    byte subId = dataPak.get();
                    int amount = dataPak.getInt();
                    dataPak.getInt();
                    byte low = dataPak.get();
                    byte high = dataPak.get();
                    short points = dataPak.getShort();
                    byte triggerCode = dataPak.get();
                    byte tierCode = dataPak.get();
                    EntityQuery holders = EntityQuery.INSTANCE;
                    Schedule trigger = Lookups.resolve(Schedule.LOOKUP.get(triggerCode), Schedule.class, triggerCode);
                    // A tier code outside Tier.VALUES reaches Lookups.resolve as null along with
                    // the raw code.
                    Tier tier = Lookups.resolve(tierCode >= 0 && tierCode < Tier.VALUES.length ? Tier.VALUES[tierCode] : null, Tier.class, tierCode);
                    BadgeState state = new BadgeState(kindId, subId, amount, low, high, points, trigger);
                    // Keyed by kindId only: a later record with the same kind replaces the earlier
                    // one, whatever its subId.
                    holders.entities.put(kindId, state);
                }

                return true;
            }
            case 9 -> {
                short count4 = dataPak.getShort();

                for (int i = 0; i < count4; ++i) {
                    short key = dataPak.getShort();
                    SharedHolder registry = SharedHolder.SHARED;
                    byte code = dataPak.get();
                    Category6 category = (Category6) Category6.LOOKUP.get(code);
                    // The skipped int and shorts keep the fifteen-byte record aligned; only key,
                    // category and factor are stored.
                    dataPak.getInt();
                    dataPak.getShort();
                    float factor = dataPak.getFloat();
                    dataPak.getShort();
                    BoostInfo parent = new BoostInfo(key, category, factor);
                    registry.buffer.put(key, parent);
                }

                return true;
            }
            case 10 -> {
                short count2 = dataPak.getShort();

                for (int i = 0; i < count2; ++i) {
                    short key = dataPak.getShort();
                    // Type 10 builds new definitions and puts them under their baseId, replacing
                    // any already present, so data that sections 1, 2, 6 and 11 attached to that
                    // id is lost if those sections come earlier in the file.
                    Definition def = new Definition(key);
                    def.enabled = true;
                    def.currentQueue = def.defaultQueue = TileCategory.DEFAULT;
                    MonsterType a = MonsterType.fromCode(dataPak.get());
                    MonsterType b = MonsterType.fromCode(dataPak.get());
                    def.primaryKind = a;
                    def.secondaryKind = b;

                    // One short per stat in Cell2.VALUES order; the file must list exactly
                    // that many.
                    for (Cell2 statType : Cell2.VALUES) {
                        short value = dataPak.getShort();
                        switch (statType.ordinal()) {
                            case 0:
                                def.counter0 = value;
                                break;
                            case 1:
                                def.counter1 = value;
                                break;
                            case 2:
                                def.counter2 = value;
                                break;
                            case 3:
                                def.counter3 = value;
                                break;
                            case 4:
                                def.counter4 = value;
                                break;
                            case 5:
                                def.counter5 = value;
                        }
                    }

                    // Exactly three slot shorts follow, then one extraValue short.
                    for (int j = 0; j < 3; ++j) {
                        short value = dataPak.getShort();
                        switch (j) {
                            case 0:
                                def.slots[0] = value;
                                break;
                            case 1:
                                def.slots[1] = value;
                                break;
                            case 2:
                                def.slots[2] = value;
                        }
                    }

                    def.extraValue = dataPak.getShort();
                    Registry.getInstance().itemsById.put(def.baseId, def);
                }

                return true;
            }
            case 11 -> {
                byte entryCount = dataPak.get();

                for (byte i = 0; i < entryCount; ++i) {
                    byte slotKey = dataPak.get();
                    short length = dataPak.getShort();

                    // j counts from 1, so each definition records its 1-based position in the
                    // list: with slot key 2 and ids 7 and 3, definition 7 gets allSlots[2] = 1 and
                    // definition 3 gets 2.
                    for (short j = 1; j < length + 1; ++j) {
                        short definitionId = dataPak.getShort();
                        Definition def = Registry.getInstance().itemsById.get(definitionId);
                        if (def != null) {
                            // A slot key outside allSlots, negative or too large, writes to the
                            // last slot instead.
                            if (slotKey >= 0 && slotKey < def.allSlots.length) {
                                def.allSlots[slotKey] = j;
                            } else {
                                def.allSlots[def.allSlots.length - 1] = j;
                            }
                        }
                    }
                }

                return true;
            }
            case 12 -> {
                short count1 = dataPak.getShort();

                for (short i = 0; i < count1; ++i) {
                    short unitId = dataPak.getShort();
                    short width = dataPak.getShort();
                    short height = dataPak.getShort();
                    byte defSize = dataPak.get();
                    // With a point count of zero or below, the shape shares ItemRange.EMPTY_ARRAY
                    // and no points are read.
                    ShortPair[] defs = ItemRange.EMPTY_ARRAY;
                    if (defSize > 0) {
                        List<ShortPair> temp = new ArrayList<>();

                        for (short j = 0; j < defSize; ++j) {
                            short x = dataPak.getShort();
                            short y = dataPak.getShort();
                            temp.add(new ShortPair(x, y));
                        }

                        defs = temp.toArray(new ShortPair[0]);
                    }

                    Shared shapeRegistry = Shared.INSTANCE;
                    ItemRange shape = new ItemRange(unitId, defs, width, height);
                    // A later shape with the same unitId replaces the earlier one.
                    shapeRegistry.vectorPool.put(unitId, shape);
                }

                return true;
            }
            case 13 -> {
                int total = Counts.total;
                short eventCount = dataPak.getShort();

                for (int i = 0; i < eventCount; ++i) {
                    short eventId = dataPak.getShort();
                    Services services = Services.INSTANCE;
                    SortedBlob entry = (SortedBlob)services.events.get(eventId);
                    // Events are updated in place; a missing id first gets an entry with
                    // Kind4.ZERO and SortedBlob.EMPTY_BYTES, then its masked fields are applied.
                    if (entry == null) {
                        entry = new SortedBlob(Kind4.ZERO, SortedBlob.EMPTY_BYTES);
                        services.events.put(eventId, entry);
                    }

                    byte mask = dataPak.get();
                    if ((mask & 1) != 0) {
                        entry.kindCode = dataPak.get();
                    }

                    if ((mask & 2) != 0) {
                        entry.category = Kind4.fromCode(dataPak.get());
                    }

                    // Bit 4 carries a byte that is consumed and not stored.
                    if ((mask & 4) != 0) {
                        dataPak.get();
                    }

                    if ((mask & 8) != 0) {
                        // The payload length is a signed byte, so a payload holds at most 127
                        // bytes.
                        int payloadSize = dataPak.get();
                        byte[] payload = new byte[payloadSize];

                        for (int j = 0; j < payloadSize; ++j) {
                            payload[j] = dataPak.get();
                        }

                        entry.sortedBytes = payload;
                    }
                }

                return true;
            }
            case 14 -> {
                int maxSize = Sizes.MAX;
                short headerCount = dataPak.getShort();

                for (int i = 0; i < headerCount; ++i) {
                    byte headerId = dataPak.get();
                    Services services = Services.INSTANCE;
                    // Headers follow the same pattern as events: existing ones are updated,
                    // missing ones are created, and the byte under bit 4 is skipped.
                    ByteHeader header = (ByteHeader)services.caches.get(headerId);
                    if (header == null) {
                        header = new ByteHeader(headerId);
                        services.caches.put(headerId, header);
                    }

                    byte bits = dataPak.get();
                    if ((bits & 1) != 0) {
                        header.flags = dataPak.get();
                    }

                    if ((bits & 2) != 0) {
                        header.extra = dataPak.get();
                    }

                    if ((bits & 4) != 0) {
                        dataPak.get();
                    }
                }

                return true;
            }
            case 15 -> {
                int defSize = Tuning.limit;
                short entrySize = dataPak.getShort();

                for (int i = 0; i < entrySize; ++i) {
                    byte groupCode = dataPak.get();
                    short tileId = dataPak.getShort();
                    // The group for groupCode must already be registered in TileMapRegistry; only
                    // the tile entry inside it is created when missing.
                    SpriteIndex group = (SpriteIndex)TileMapRegistry.INSTANCE.typeData.get(groupCode);
                    SpriteSheet dialogueNode = (SpriteSheet)group.primaries.get(tileId);
                    if (dialogueNode == null) {
                        dialogueNode = new SortedItemStore();
                        group.put(tileId, dialogueNode, false);
                    }

                    // Bits 1, 2 and 4 each add one byte, in that order.
                    byte varScore = dataPak.get();
                    if ((varScore & 1) != 0) {
                        dialogueNode.baseOrder = dataPak.get();
                    }

                    if ((varScore & 2) != 0) {
                        dialogueNode.minLevel = dataPak.get();
                    }

                    if ((varScore & 4) != 0) {
                        dialogueNode.maxLevel = dataPak.get();
                    }
                }

                return true;
            }
            case 16 -> {
                int count = CountedBase.count;
                short pendingCount = dataPak.getShort();

                for (int i = 0; i < pendingCount; ++i) {
                    byte triggerCode = dataPak.get();
                    Schedule triggerType = Schedule.fromCode(triggerCode);
                    int start = dataPak.getInt();
                    int end = dataPak.getInt();
                    Tracker dialogueTracker = Tracker.INSTANCE;
                    TimeWindow dialogueState = new TimeWindow(triggerType, start, end);
                    // Windows are keyed by schedule, so two windows with one schedule leave only
                    // the later one.
                    dialogueTracker.pending.put(triggerType, dialogueState);
                }

                Tracker tracker = Tracker.INSTANCE;
                // After reading, the first active window in pending's iteration order whose
                // schedule is KIND_A, KIND_B or KIND_C becomes selected. Windows kept from earlier
                // loads count too, and if none qualifies, selected keeps its value.
                if (!tracker.pending.isEmpty()) {
                    for (TimeWindow dialogueState : tracker.pending.values()) {
                        if (dialogueState.isActive()) {
                            Schedule kind = dialogueState.schedule;
                            if (kind == Schedule.KIND_A || kind == Schedule.KIND_B || kind == Schedule.KIND_C) {
                                tracker.selected = kind;
                                break;
                            }
                        }
                    }
                }

                return true;
            }
            default -> {
                // Unknown section types are skipped by their declared size.
                dataPak.position(dataPak.position() + size);
                return true;
            }
        }
    }
}
