/*
 * Holds one item's data, filled either by readFromBuffer from a binary record or by the
 * six-argument constructor, along with the rules for labelling, levelling, sorting, selling and
 * discarding it. Both construction paths start from the no-argument defaults. Text comes from the
 * Text table through nameKey and descriptionId. Once a pokemon table is set, its species data
 * replaces the stored effect layers, level and sort key, and it blocks selling unless flagA is
 * set. compareItems defines the ordering, and compareTo only casts and delegates to it.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

public final class Item implements Cloneable, Comparable {
    public byte pocket;
    public short id;
    public short originalId;
    /**
     * getCapacity uses this only when it lies in 1..stackSize. The default -1 means half of
     * stackSize is used instead.
     */
    public int customStack;
    public int nameKey;
    public int descriptionId;
    public short cellLevel;
    /**
     * readFromBuffer stores ten times the record's value, so a stored 99 becomes 990.
     */
    public int stackSize;
    /**
     * Starts at 9999, and markSingleStack drops it to 1.
     */
    public short stackLimit;
    public Layer primaryEffect;
    public Layer secondaryEffect;
    public int value;
    public byte sortOrder;
    public short baseSortKey;
    public boolean hasBonus;
    public boolean tradable;
    public boolean sellable;
    public boolean discardable;
    public boolean flagC;
    /**
     * Indexes BALL_SORT_ORDER when two balls are compared. It stays -1 unless the record's
     * category code is 4.
     */
    public byte ballType;
    /** The type a held item gives move 363 (CardDefinition.resolveType); the item record gives no field for it, so it stays NONE. */
    public MonsterType effectKind = MonsterType.NONE;
    /**
     * When non-null, this overrides resolveEffect, computeLevel and getSortKey, and it makes
     * restricted selling fail unless flagA is set.
     */
    public TileSlotTable pokemon;
    public Category3 category;
    public short extraShortE;
    public short extraShortB;
    public short useLimit;
    public byte extraE;
    public byte extraG;
    public ItemUseMode useMode;
    public byte extraF;
    public ActionKind registry;
    public byte usageA;
    public byte usageB;
    public byte extraC;
    public byte generation;
    public int[] slots;
    /** The seed recipe's total this item adds to, its amount, and the recipe's rank (ItemSlotWidget6);
     *  the item record gives no field for them, so they stay none/0. */
    public byte categoryIndex = -1;
    public int maxStack;
    public int rank;
    public GroupKind altGroup;
    public GroupKind lootKind;
    public RegionKind region;
    public ItemExtra extra;
    public YearMonth startMonth;
    public YearMonth endMonth;
    public short sortKey;
    public PrioritizedEffects[] subItems;
    public EffectKind rarityTier;
    /**
     * -1 lets computeLevel derive the level. copyWithId writes the computed level here so the
     * clone keeps it after its id changes.
     */
    public short forcedLevel;
    /**
     * Set only when the use-limit byte is 253, 254 or 255.
     */
    public boolean capped;
    public boolean flagH;
    public byte extraD;
    public Supplier[] textArgs;
    public BiPredicate useCheck;
    public byte extraA;
    public byte altUsageA;
    public byte altUsageB;
    public short powerLevel;
    public short extraShortD;
    public byte extraB;
    public short extraShortA;
    public Cell2 cell;
    public short extraShortC;
    public Definition[] tags;
    public ByteCodeType codeType;
    public boolean flagB;
    public boolean flagA;
    /** GameHandler opens an item dialog instead of sending a guarded item with no category (the code doesn't give what sets it). */
    public boolean guarded;
    /** Slot's describe()/describeName() read it after the discardable test (the code doesn't give what sets it). */
    public boolean marked;
    /** BrokerPanel's name search skips such items (the code doesn't give what sets it). */
    public boolean unreleased;
    /** InventoryItem shows string 1448 ahead of the description of such items (the code doesn't give what sets it). */
    public boolean hasNotice;
    /** ItemMenus' owned-not-key filter leaves such items out (the code doesn't give what sets it). */
    public boolean keyItem;
    /** InventoryFrame uses one at a time of an item that doesn't stack (markSingleStack clears it). */
    public boolean stackable = true;
    /** The species whose pending gift InventoryFrame looks up for the item (the code doesn't give what sets it). */
    public short ownerId;
    /** MarketScreen caps the price of such an item near basePrice (the code doesn't give what sets either). */
    public boolean hasFixedPrice;
    public int basePrice;
    /**
     * Shared empty arrays keep subItems and tags non-null by default, so hasTags can read the
     * length without a null test.
     */
    public static final PrioritizedEffects[] NO_ITEMS = new PrioritizedEffects[0];
    public static final Definition[] NO_TAGS = new Definition[0];
    /**
     * Sort rank per ball type, used only when both compared items are balls.
     */
    public static final byte[] BALL_SORT_ORDER;

    static {
        // Entries 0 to 3 are set and the rest stay 0, so type 3 (-3) sorts before type 0 (10), and
        // types 4 to 24 sit between them at 0.
        byte[] table = new byte[25];
        table[3] = -3;
        table[2] = -2;
        table[1] = -1;
        table[0] = (byte) 10;
        BALL_SORT_ORDER = table;
    }


    /**
     * Sets the defaults that the other constructor and readFromBuffer rely on. category is left
     * null here.
     */
    public Item() {
        // Both layers start as the same LEVEL0 value. readFromBuffer may later raise
        // primaryEffect.
        Layer defaultLayer = Layer.LEVEL0;
        secondaryEffect = defaultLayer;
        primaryEffect = defaultLayer;
        customStack = -1;
        pocket = 0;
        useMode = ItemUseMode.DEFAULT;

        cell = null;
        cellLevel = 0;

        extraShortC = 0;
        codeType = ByteCodeType.SPECIAL;
        extraE = 0;
        this.value = 0;
        ballType = -1;
        baseSortKey = 0;
        stackLimit = 9999;
        forcedLevel = -1;

        discardable = true;
        sellable = true;
        tradable = true;
        lootKind = GroupKind.DEFAULT;
        originalId = -1;

        slots = null;
        extraA = 0;
        extraB = 0;
        extraShortA = 0;
        extraC = 0;
        extraD = 0;
        extraShortB = 0;
        usageA = -1;
        usageB = -1;
        powerLevel = -1;
        extraShortD = 0;
        hasBonus = false;
        registry = ActionKind.DEFAULT;
        extraF = 0;
        rarityTier = EffectKind.NONE;
        region = RegionKind.DEFAULT;
        endMonth = null;
        startMonth = null;
        altGroup = null;
        extra = null;
        subItems = NO_ITEMS;
        flagA = false;
        flagB = false;
        altUsageA = -1;
        altUsageB = -1;
        sortKey = -1;
        tags = NO_TAGS;
    }

    /**
     * Runs the defaults first, then fixes generation to 10. category must be non-null because its
     * defaultSortKey seeds baseSortKey.
     */
    public Item(short id, short forcedLevel, int nameKey, int descriptionId, short stackSize, Category3 category) {
        this();
        this.generation = 10;
        this.id = id;
        this.forcedLevel = forcedLevel;
        this.nameKey = nameKey;
        this.descriptionId = descriptionId;
        this.stackSize = stackSize;
        this.category = category;
        this.baseSortKey = category.defaultSortKey();
    }

    /**
     * Reads one record from the buffer's current position in a fixed order. Reads whose results
     * are dropped step over unused bytes, so every read must stay in place to keep later offsets
     * aligned. The header's mapper type chooses how the type code maps to a category.
     */
    public final void readFromBuffer(short id, RomCartridge header, ByteBuffer buffer) {
        Category3[] categories;
        int count;

        int groupType = 0;
        this.generation = header.getMapperType();
        this.id = id;
        // Text keys are fixed offsets of the id, so id 5 gives name key 240005 and description
        // 130005.
        this.nameKey = (id + 240000);
        this.descriptionId = (id + 130000);
        this.stackSize = buffer.getShort() * 10;
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        short flags = buffer.getShort();
        EffectKind.fromCode((byte) (flags & 0x1F));
        // Bits 7 to 9 of the flags word, masked first to an unsigned 16-bit value. For example,
        // 0x0280 gives 640 >> 7 = 5, and 5 & 7 = 5.
        int typeCode = (flags & 0xFFFF) >> 7 & 0x7;
        // The labelled block lets a match jump past the null fallback. Generations other than 2, 3
        // and 4 leave category untouched.
        block0:
        {
            if (this.generation == 2) {
                Category3 candidate;
                categories = Category3.VALUES;
                count = categories.length;
                for (int i = 0; i < count; i++) {
                    candidate = categories[i];
                    if (candidate.gen2Code == typeCode) {
                        this.category = candidate;
                        break block0;
                    }
                }
                this.category = null;
            } else if (this.generation == 3 || this.generation == 4) {
                // In generations 3 and 4, code 5 maps straight to MAIN without searching gen3Code.
                if (typeCode == 5) {
                    this.category = Category3.MAIN;
                    break block0;
                }
                Category3 candidate;
                categories = Category3.VALUES;
                count = categories.length;
                for (int i = 0; i < count; i++) {
                    candidate = categories[i];
                    if (candidate.gen3Code == typeCode) {
                        this.category = candidate;
                        break block0;
                    }
                }
                this.category = null;
            }
        }

        groupType = buffer.get();
        buffer.get();
        buffer.get();
        byte categoryCode = buffer.get();
        // Codes 3 and 4 override whatever category the type code gave. Case 4 is last, so reaching
        // the end of the switch ends it without a break.
        switch (categoryCode) {
            case 3: {
                this.category = Category3.BATTLE_ITEMS;
                break;
            }
            case 4: {
                this.category = Category3.BALLS;
            }
        }

        buffer.get();
        buffer.get();
        // The ball byte is always consumed, but it is kept only for category code 4.
        if (categoryCode == 4) {
            this.ballType = buffer.get();
        } else {
            buffer.get();
        }
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        // A second flags word: bits 3 to 8 mark which cell applies.
        flags = buffer.getShort();

        byte b;
        // Later bits overwrite earlier ones, so with bits 3 and 5 both set the cell comes from
        // index 2.
        for (b = 0; b < 6; b = (byte) (b + 1)) {
            if ((flags & 0x8 << b) != 0) {
                this.cell = Cell2.fromByte(b);
            }
        }

        // Always consumes six bytes and keeps only the one at the chosen cell's index. With no
        // cell set, cellLevel stays 0.
        for (b = 0; b < 6; b = (byte) (b + 1)) {
            byte cellValue = buffer.get();
            if (this.cell != null && this.cell.index == b) {
                this.cellLevel = cellValue;
            }
        }

        // The mask makes the byte 0 to 255. Codes 253 to 255 expand to 25, 50 and 100 and set
        // capped; other values are kept as they are.
        this.useLimit = (short) (buffer.get() & 0xFF);

        switch (this.useLimit) {
            case 253: {
                this.useLimit = 25;
                this.capped = true;
                break;
            }
            case 254: {
                this.useLimit = 50;
                this.capped = true;
                break;
            }
            case 255: {
                this.useLimit = 100;
                this.capped = true;
                break;
            }
        }

        this.pocket = buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        // groupType is a signed byte, so values 1 to 6 and 8 to 127 give LEVEL1, while 0, 7 and
        // negative values keep LEVEL0. Move learner tools then override this with LEVEL4.
        if (groupType > 0 && groupType != 7) {
            this.primaryEffect = Layer.LEVEL1;
        }
        if (this.category == Category3.MOVE_LEARNER_TOOLS) {
            this.primaryEffect = Layer.LEVEL4;
        }
        // Reads sortBase from whichever category the steps above settled on.
        this.baseSortKey = this.category.sortBase;
    }

    /**
     * With a pokemon set, the stored layers are ignored: primary is LEVEL1 and secondary is
     * LEVEL0.
     */
    public final Layer resolveEffect(boolean secondary) {
        if (this.pokemon != null) {
            if (secondary) {
                return Layer.LEVEL0;
            }
            return Layer.LEVEL1;
        }
        if (secondary) {
            return this.secondaryEffect;
        }
        return this.primaryEffect;
    }

    public final short getId() {
        return this.id;
    }

    /**
     * A forced level of 0 or more wins. Otherwise a pokemon gives a species-based level, and an
     * item with no pokemon falls back to its id.
     */
    public final short computeLevel() {
        if (this.forcedLevel > -1) {
            return this.forcedLevel;
        }
        if (this.pokemon != null) {
            // The base is 30000 plus ten times the species category index, so index 3 gives 30030,
            // and region case 1 would raise it to 30035.
            short baseLevel = (short) (this.pokemon.category.index * 10 + 30000);
            switch (RegionSwitchMap.CASES[this.region.code]) {
                case 1:
                case 2:
                    return (short) (baseLevel + 5);
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    return (short) (baseLevel + 4);
                case 8:
                case 9:
                    return (short) (baseLevel + 3);
                case 10:
                case 11:
                case 12:
                case 13:
                    return (short) (baseLevel + 2);
                case 14:
                case 15:
                    return (short) (baseLevel + 6);
            }

            // Reached only when the region case is outside 1 to 15. Then pokemon flag 4 adds one,
            // unless flagA or flagB is set.
            if (!this.flagA && !this.flagB && this.pokemon.hasFlag(4)) {
                return (short) (baseLevel + 1);
            }
            return baseLevel;
        }

        return this.id;
    }

    public final void setTextArgs(Supplier... args) {
        this.textArgs = args;
    }

    /**
     * Recomputes the format arguments from textArgs on every call. A negative descriptionId
     * returns the empty string.
     */
    public String getDescription(byte mode) {
        Supplier[] argSuppliers;
        String[] result;
        if (this.descriptionId < 0) {
            return "";
        }
        if ((argSuppliers = this.textArgs) == null) {
            result = new String[0];
        } else {
            // Each supplier must return a String, or storing it into the String array throws
            // ArrayStoreException.
            result = Arrays.<Supplier>stream(argSuppliers).map(Supplier::get).toArray(String[]::new);
        }

        // Only mode 1 tries the alternate key descriptionId + 500, and it falls back to the plain
        // key when the table lacks it.
        if (mode == 1 && Text.table.has(this.descriptionId + 500 * mode)) {
            return Text.format(this.descriptionId + 500 * mode, result);
        }

        return Text.format(this.descriptionId, result);
    }

    public final String getName() {
        return Text.get(this.nameKey);
    }

    /**
     * The label is built in two switches. Listed ids may first return early with a level suffix,
     * and the second switch adds either a year or a color variant.
     */
    public final String getLabel(byte mode, ItemSlot4 slot) {
        String labelX = Text.get(this.nameKey);
        switch (this.id) {
            case 2431:
            case 2432:
            case 2433:
            case 2434:
            case 2435:
            case 2436:
            case 2437:
            case 2438:
            case 2439:
            case 2440:
            case 2441:
            case 2442:
            case 2443:
            case 2444:
            case 2445:
            case 2446:
            case 2447:
            case 2448:
            case 2449:
            case 2450:
            case 2451:
            case 4576:
            case 4577:
            case 4578:
            case 4624:
            case 4625:
            case 4626:
                // With no slot, these ids fall through to the second switch, where the default
                // branch may still add a variant.
                if (slot != null) {
                    return new StringBuilder(labelX).append(" - ").append(Text.formatWith(5496, String.valueOf(slot.level))).toString();
                }
        }

        switch (this.id) {
            case 3342:
            case 3343:
            case 3344:
            case 3361:
            case 3362:
            case 3363:
            case 3373:
            case 3374:
            case 4611:
            case 4636:
            case 4647:
            case 4698:
                // Three of the ids get a slot with a fixed seconds value, so a year is shown even
                // without a caller slot.
                if (slot == null && (this.id == 3373 || this.id == 3374 || this.id == 4698)) {
                    slot = new ItemSlot4((byte) 0, (byte) 0, 1719792000);
                }
                if (slot != null) {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    // slot.count is read as seconds since the epoch, and Calendar field 1 is YEAR,
                    // taken in UTC.
                    cal.setTimeInMillis(slot.count * 1000L);
                    int year = cal.get(1);
                    labelX = labelX + " - " + year;
                }
                break;
            default:
                // Any other id adds the variant display name in parentheses when the species has
                // variants and mode is not negative.
                if (this.pokemon != null && this.pokemon.hasVariants() && mode >= 0) {
                    labelX = new StringBuilder(labelX).append(" (").append(ColorVariant.fromId(mode).getDisplayName()).append(")").toString();
                }
                break;
        }

        return labelX;
    }

    public final int getNameKey() {
        return this.nameKey;
    }

    public final void setNameKey(int nameKey) {
        this.nameKey = nameKey;
    }

    public final Category3 getCategory() {
        return this.category;
    }

    public final byte getBallType() {
        return this.ballType;
    }

    public final byte getPocket() {
        return this.pocket;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setUseCheck(BiPredicate fn) {
        this.useCheck = fn;
    }

    /**
     * Without a check set, the item can't be used.
     */
    public final boolean canUse(CardDefinition context, ItemKind kind) {
        return (this.useCheck != null) ? this.useCheck.test(context, kind) : false;
    }

    public final boolean hasTags() {
        return (this.tags.length > 0);
    }

    public final Definition[] getTags() {
        return this.tags;
    }

    public final short getPowerLevel() {
        return this.powerLevel;
    }

    /**
     * Requires powerLevel of at least 1 and an id inside one of five fixed ranges, so id 340 with
     * power 1 passes and id 347 does not.
     */
    public final boolean isTmItem() {
        if (this.powerLevel < 1) {
            return false;
        }
        return ((this.id >= 339 && this.id <= 346) || (this.id >= 5420 && this.id <= 5425) || (this.id >= 8420 && this.id <= 8427) || (this.id >= 1297 && this.id <= 1298) || (this.id >= 9420 && this.id <= 9427));
    }


    public final void setPokemon(TileSlotTable pokemon) {
        this.pokemon = pokemon;
    }

    public final TileSlotTable getPokemon() {
        return this.pokemon;
    }

    public final short getStackLimit() {
        return this.stackLimit;
    }

    /**
     * With stackSize 990, customStack -1 gives 495 and customStack 200 gives 200. The short cast
     * wraps any half above 32767.
     */
    public final int getCapacity() {
        if (this.customStack > 0 && this.customStack <= this.stackSize) {
            return this.customStack;
        }

        return (short) (this.stackSize / 2);
    }

    /**
     * Key items and TMs are never discardable, whatever the flag says.
     */
    public final boolean isDiscardable() {
        if (this.category == Category3.KEY_ITEMS || isTmItem()) return false;

        return this.discardable;
    }

    /**
     * Only with applyRestrictions set do key items, TMs, items in an unsellable region, or pokemon
     * items without flagA return false. Otherwise the stored flag decides.
     */
    public final boolean isSellableNow(boolean applyRestrictions) {
        if (applyRestrictions) {
            if (this.category == Category3.KEY_ITEMS || isTmItem()) {
                return false;
            }

            if (!this.region.sellable) {
                return false;
            }

            if (!this.flagA && this.pokemon != null) return false;
        }

        return this.sellable;
    }

    public final boolean isTradable() {
        return this.tradable;
    }

    public final byte getSortOrder() {
        return this.sortOrder;
    }

    /**
     * All species items share COSMETICS' group times 100 plus the species category index, so group
     * 7 with index 3 gives 703.
     */
    public final short getSortKey() {
        if (this.pokemon != null) {
            return (short) (Category3.COSMETICS.groupIndex * 100 + this.pokemon.category.index);
        }
        return this.baseSortKey;
    }

    /**
     * Object.clone makes a shallow copy, so arrays and referenced objects are shared with this
     * item. The level is computed from this item's data before the id changes, and originalId
     * records the source. The catch path can't be reached because Item implements Cloneable.
     */
    public final Item copyWithId(short newId) {
        try {
            Item clone = (Item) clone();
            clone.id = newId;
            clone.forcedLevel = computeLevel();
            clone.originalId = this.id;

            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final boolean hasSlots() {
        return (this.slots != null);
    }

    public final void setUsage(byte a, byte b) {
        this.usageA = a;
        this.usageB = b;
    }

    public final void setAltUsage(byte a, byte b) {
        this.altUsageA = a;
        this.altUsageB = b;
    }

    /**
     * A null other compares as equal. Ties fall through sort key, TM status, ball rank, lowercase
     * name, discardability and finally id.
     */
    public final int compareItems(Item other) {
        if (other == null) {
            return 0;
        }

        if (getSortKey() != other.getSortKey()) {
            // Plain subtraction of two shorts can't overflow an int, so keys 703 and 700 return 3.
            return getSortKey() - other.getSortKey();
        }

        int cmp;

        // Within move learner tools, non-TMs sort before TMs.
        if (this.category == Category3.MOVE_LEARNER_TOOLS && other.category == Category3.MOVE_LEARNER_TOOLS && isTmItem() != other.isTmItem()) {
            return (isTmItem() ? 1 : 0) - (other.isTmItem() ? 1 : 0);
        }

        if (this.category == Category3.BALLS && other.category == Category3.BALLS) {
            byte orderA = BALL_SORT_ORDER[this.ballType];
            byte orderB = BALL_SORT_ORDER[other.ballType];
            cmp = orderA - orderB;
            if (cmp != 0) {
                return cmp;
            }
        }

        // The names are lowercased before comparing, so case differences alone don't reorder
        // items.
        cmp = Text.get(this.nameKey).toLowerCase().compareTo(Text.get(other.nameKey).toLowerCase());
        if (cmp != 0) {
            return cmp;
        }

        // The arguments are swapped so that discardable items sort ahead of non-discardable ones.
        cmp = Boolean.compare(other.discardable, this.discardable);
        if (cmp != 0) {
            return cmp;
        }

        return Integer.compare(this.id, other.id);
    }

    @Override
    public final int compareTo(Object obj) {
        Item other = (Item) obj;
        return compareItems(other);
    }

    public final void setUseMode(ItemUseMode mode) {
        this.useMode = mode;
    }

    /**
     * Clears stackable together with the limit, since InventoryFrame reads the flag.
     */
    public final void markSingleStack() {
        this.stackLimit = 1;
        this.stackable = false;
    }
}
