package app.ui;

/**
 * Fixed set of type constants, each with a code, cost and flags, looked up through byCode.
 */
public final class Config
{

    public static final Config TYPE_0;
    public static final Config TYPE_1;
    public static final Config TYPE_2;
    public static final Config TYPE_3;
    public static final Config TYPE_4;
    public static final Config TYPE_7;
    public static final Config TYPE_9;
    public static final Config TYPE_10;
    public static final Config TYPE_11;
    public static final Config TYPE_12;
    public static final Config TYPE_13;
    public static final Config TYPE_14;
    public static final Config TYPE_15;
    public static final Config VALUES[];
    public static final Config GROUP_PLACEABLE[];
    public static final Config GROUP_COSTLY[];
    public static final Config GROUP_BASIC[];
    public static final Config GROUP_BASIC_TRADE[];
    public static final Config GROUP_COMMON[];
    public static final IntMap byCode;
    public static final Config ALL_TYPES[];

    public final byte code;
    public final int    cost;
    public final boolean stackable;
    public final boolean solid;
    public final boolean flying;
    public final boolean placeable;
    public final boolean tradable;
    public final int id;
    /** The id under the switch maps' names (TypeIndexTable2, ActionCommand, EntityStateUpdate). */
    public final int index, kindIndex;
    /**
     * Whether a monster met here may keep marking 2 (SchemaReader clears it otherwise, unless flag C is
     * set). No flag or value of the code is tied to it: every kind keeps the marking it was sent.
     */
    public final boolean permitsMarking = true;

    static  {
        ColumnType defaultType = ColumnType.DEFAULT;
        TYPE_0 = new Config(0, (byte)0, 660, false, true, false, false, true);
        TYPE_1 = new Config(1, (byte)1, 6, true, true, false, true, false);
        TYPE_2 = new Config(2, (byte)2, 60, true, false, false, false, false);
        TYPE_3 = new Config(3, (byte)3, 26, false, false, false, false, false);
        TYPE_4 = new Config(4, (byte)4, 6, false, false, true, true, false);
        Config type5 = new Config(5, (byte)5, 0, false, false, false, false, false);
        Config type6 = new Config(6, (byte)6, 0, false, false, false, false, false);
        TYPE_7 = new Config(7, (byte)7, 0, false, false, false, false, false);
        Config type8 = new Config(8, (byte)8, 0, false, false, false, false, false);
        TYPE_9 = new Config(9, (byte)9, 6, true, true, true, true, false);
        TYPE_10 = new Config(10, (byte)10, 60, false, true, false, false, true);
        TYPE_11 = new Config(11, (byte)11, 60, false, true, false, false, false);
        TYPE_12 = new Config(12, (byte)12, 6, false, false, true, true, false);
        TYPE_13 = new Config(13, (byte)13, 15, false, true, false, false, false);
        TYPE_14 = new Config(14, (byte)14, 1, true, true, false, false, false);
        TYPE_15 = new Config(15, (byte)15, 660, true, true, true, false, false);
        // The order here must match the id and code values, because VALUES is cloned from this
        // array.
        ALL_TYPES = new Config[] {
            TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, type5, type6, TYPE_7, type8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15
        };
        GROUP_PLACEABLE = new Config[] {
            TYPE_12, TYPE_4, TYPE_9, TYPE_1
        };
        GROUP_COSTLY = new Config[] {
            TYPE_15, TYPE_0
        };
        GROUP_BASIC = new Config[] {
            TYPE_1, TYPE_0
        };
        GROUP_BASIC_TRADE = new Config[] {
            TYPE_1, TYPE_0, TYPE_10
        };
        GROUP_COMMON = new Config[] {
            TYPE_12, TYPE_9, TYPE_4, TYPE_1, TYPE_0, TYPE_10, TYPE_13, TYPE_14
        };
        VALUES = (Config[]) ALL_TYPES.clone();
        byCode = new IntMap();
        Config types[] = VALUES;
        int number_of_types = types.length;
        // If two codes were the same, the later entry would replace the earlier one in byCode.
        for(int index = 0; index < number_of_types; index++)
        {
            Config type = types[index];
            byCode.put(type.code, type);
        }

    }

    // The files name the kinds by use. Evidence: the files' switch maps list their cases in id order
    // (ConfigOrdinalMap ONE..NINE, EntityStateUpdate's map whose tenth kind is the trade party,
    // TypeIndexTable2 FIRST..ELEVENTH = the kinds that EntityUpdatePacket2 creates).
    /** The own party (cost 6): installed with the client (DefaultSlots), read without a null check. */
    /** ItemWidget's: the collection whose cards' held items list the equippable ones. JUDGEMENT: the party's. */
    public static final Config PRIMARY = TYPE_1;
    public static final Config PARTY = TYPE_1, INVENTORY = TYPE_1, MONSTER = TYPE_1, ITEM_SLOT = TYPE_1,
            PRIMARY_ITEMS = TYPE_1, ITEMS = TYPE_1, ITEM_SLOTS = TYPE_1;
    /**
     * LabelMonsterPanel's names: the party whose cards stand in for an unsaved team, and the kinds
     * a team member is looked up in (all of them, as QueuedEffectAction looks a card up).
     */
    /**
     * NameplateManager's menus: PRIMARY_ITEMS (the party), SECONDARY_ITEMS and EXTRA_ITEMS. JUDGEMENT:
     * the second and third kinds of GROUP_BASIC_TRADE (party, PC, TYPE_10), in that order.
     */
    public static final Config SECONDARY_ITEMS = TYPE_0, EXTRA_ITEMS = TYPE_10;
    public static final Config activeDeck = TYPE_1;
    /** HatchAction's: the party, whose first card the console's hatch command shows hatching. JUDGEMENT: eggs are carried in the party. */
    public static final Config HATCH_SPECIES_ID = TYPE_1;
    public static final Config[] lookupMode = VALUES;
    /** The party again: MapRenderer counts its entries for the healing machine's balls (at most 6, CullingPasses). */
    public static final Config ITEM_KEY = TYPE_1;
    /** JUDGEMENT: the cards MailWindow offers to attach, "the inventory cards" (INVENTORY's kind). */
    public static final Config cardSlot = TYPE_1;
    /** The PC (660 = 11 boxes of 60; StatusNotice names box index / 60; TimeSlotFinder adds 60 a box). */
    public static final Config ITEM = TYPE_0, CATEGORY = TYPE_0, TIME_SLOTS = TYPE_0;
    /** JUDGEMENT: GameClient.addPendingEntity's other own-monster kind beside the party (GROUP_BASIC's pair). */
    public static final Config EQUIPMENT = TYPE_0;
    /**
     * The incubator's slots (IncubatorSlot, IncubatorPanel). JUDGEMENT: the code names no kind for it;
     * the kind of cost 1 that no other name takes, an incubator holding one egg.
     */
    public static final Config INCUBATOR = TYPE_14, INCUBATOR_KEY = INCUBATOR;
    /** A trade side's party (SoundChannel's Party; GameClient.getSlot hands out the trade's chunk). */
    public static final Config ARENA = TYPE_12, PARTY_SLOTS = TYPE_12;
    /** The kind of cost 0 whose capacity comes with the packet (CountValueAction); empty until then. */
    public static final Config ACTIVE = TYPE_7, ACTIVE_SLOT = TYPE_7, EFFECTS_SLOT = TYPE_7;
    public static final Config DEFAULT_ITEMS = TYPE_3, DEFAULT_OVERLAY_ITEM = TYPE_4, ITEM_DEFAULTS = TYPE_9,
            DEFAULT = TYPE_10;
    public static final Config FIRST = TYPE_0, SECOND = TYPE_2, THIRD = TYPE_3, FOURTH = TYPE_4, FIFTH = TYPE_7,
            SIXTH = TYPE_9, SEVENTH = TYPE_10, EIGHTH = TYPE_11, NINTH = TYPE_13, TENTH = TYPE_14, ELEVENTH = TYPE_15;
    public static final Config ONE = TYPE_0, TWO = TYPE_1, THREE = TYPE_2, FOUR = TYPE_3, FIVE = TYPE_4,
            SIX = TYPE_7, SEVEN = TYPE_9, EIGHT = TYPE_10, NINE = TYPE_11;
    /**
     * Where a monster that stands in no collection is (PacketReader2's shown monsters). JUDGEMENT:
     * the code names no kind for it; the first kind of cost 0 that no other name takes.
     */
    public static final Config NONE = ALL_TYPES[5];
    /** BattleMenu's name: a collection whose cards come without HP or details (JUDGEMENT: NONE's shown monsters). */
    public static final Config NO_STATS = NONE;
    /** RentalWindow's mode 1 list. JUDGEMENT: the code names no kind for it; the next kind of cost 0 that no other name takes. */
    public static final Config RENTAL_CARDS = ALL_TYPES[6];
    /** ItemMenus' name: a collection whose cards have no detail to show (NO_STATS). */
    public static final Config DISABLED = NONE;
    /** The order in which the current party (primary) and the PC shown (secondary) are chosen. */
    public static final Config[] PRIMARY_ORDER = GROUP_PLACEABLE, SECONDARY_ORDER = GROUP_COSTLY, ALL = VALUES;
    /**
     * EntityStateUpdate's names for the collections a view may show besides the changed one: a kind
     * that can be the current party (shared, the placeable kinds of PRIMARY_ORDER) and the PC kinds
     * (sharedFlag). The code doesn't say more; taken from the two orders GameClient shows.
     */
    public static final Config[] sharedFlag = SECONDARY_ORDER;
    public final boolean shared;
    public static final IntMap BY_ID = byCode;
    /**
     * The box kinds RewardDescriptor's box names tell apart: STANDARD is the PC ("Box N"), SPECIAL the
     * other kind of 11 boxes (GROUP_COSTLY pairs it with the PC), whose boxes take one fixed name.
     * JUDGEMENT: the code names no kind for SPECIAL beyond that pairing.
     */
    public static final Config STANDARD = TYPE_0, SPECIAL = TYPE_15;

    /**
     * The argument order is id, code, cost, stackable, solid, flying, placeable, tradable. Keep it
     * when adding types.
     */
    public Config(int id, byte code, int cost, boolean stackable, boolean solid, boolean flying, boolean placeable, boolean tradable) {
        this.id = id;
        this.index = id;
        this.kindIndex = id;
        this.code = code;
        this.cost = cost;
        this.stackable = stackable;
        this.solid = solid;
        this.flying = flying;
        this.placeable = placeable;
        this.tradable = tradable;
        this.shared = placeable;
    }

    public final int getCost()
    {
        return cost;
    }
    public final boolean isSolid()
    {
        return solid;
    }
    public final boolean isPlaceable()
    {
        return placeable;
    }
    public final boolean isTradable()
    {
        return tradable;
    }
}
