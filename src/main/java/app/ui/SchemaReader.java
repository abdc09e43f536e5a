/*
 * Decodes binary records field by field from the inherited reader and builds the matching domain
 * objects, reading each field in the stream's fixed order and consuming padding bytes without
 * keeping them. The only shared state is the reader's position: every get advances it, so each
 * method must consume exactly the bytes of its record, or every later read goes out of step.
 * Composite readers call the simpler ones in stream order. readTableBody chains readTableDef,
 * readSlotMap and readColumnDef; readSchema uses readValueSpec, readColumnDef and readSettings;
 * readPlanNode uses readLiteral for group nodes.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes records field by field from the buffer of {@link BinaryReader}.
 */
public abstract class SchemaReader extends BinaryReader {

    // ---- CacheKey2 ----

    /** Reads an id stored as a long. */
    public final CacheKey2 readObjectId() {
        // Consumes eight bytes and wraps them in a CacheKey2. Every id field in these records is
        // read this way.
        return CacheKey2.of(reader.getLong());
    }

    // ---- ItemDefinition2 ----

    public final ItemDefinition2 readTableDef(boolean compressed) {
        // Reads the fixed header in stream order. Each bare reader.get() or getInt() below
        // consumes a field that is not kept, and must stay so the following fields line up.
        CacheKey2 id = readObjectId();
        String module = readString();
        String name = readString();
        int tableId = reader.getInt();
        byte tableFlags = reader.get();
        int triggerBitmap = reader.getInt();
        // The compressed form omits this long entirely and yields 0, so no bytes are consumed.
        // readTableBody always passes true.
        long party = compressed ? 0 : reader.getLong();
        int routine = reader.getInt();
        reader.getInt();
        reader.get();
        int scoreA = reader.getInt();
        int scoreB = reader.getInt();
        short receiverHint = reader.getShort();
        int idx = reader.getInt();
        byte ruleset = reader.get();
        byte modeCode = reader.get();
        reader.get();
        byte rulesetB = reader.get();
        reader.getInt();
        reader.get();
        reader.get();
        reader.get();
        reader.get();
        reader.get();
        reader.get();
        reader.get();
        reader.get();
        short padId = reader.getShort();
        byte returnRank = reader.get();
        int sinkCacheSlot = reader.getInt();
        byte matchKind = reader.get();
        byte order = reader.get();
        byte flags = reader.get();
        reader.get();
        reader.get();
        reader.get();
        // The record is built from the header first; the blocks that follow are read afterwards
        // and assigned to its fields one by one.
        ItemDefinition2 td = new ItemDefinition2(id, module, name, tableId, tableFlags, triggerBitmap,
                party, routine, scoreA, scoreB,
                receiverHint, idx, ruleset, modeCode, rulesetB,
                padId, returnRank, sinkCacheSlot, matchKind, order, flags);

        // Eight bytes: three kept bytes, one skipped, two shorts, and two skipped bytes.
        byte statCounter = reader.get();
        byte sortBits = reader.get();
        byte dirBits = reader.get();
        reader.get();
        short orderIdx = reader.getShort();
        short paramIdx = reader.getShort();
        reader.get();
        reader.get();
        td.mode = statCounter;
        td.tier = sortBits;
        td.group = dirBits;
        td.width = orderIdx;
        td.height = paramIdx;

        short argCount = reader.getShort();
        short rowConfigId = reader.getShort();
        td.productId = argCount;
        td.xpYield = rowConfigId;

        byte kindByte = reader.get();
        // The format byte must resolve to a defined BlendFactor2 before the two duration shorts
        // are read.
        BlendFactor2 artFormat = Lookups.requireDefined(BlendFactor2.BY_CODE.get(kindByte), BlendFactor2.class, kindByte);
        short frameInterval = reader.getShort();
        short totalDuration = reader.getShort();
        td.state = artFormat;
        td.durability = frameInterval;
        td.wear = totalDuration;

        // The count is read as a signed byte, so it must lie in 0..127; a byte of 0x80 or above
        // gives a negative length and the array allocation throws NegativeArraySizeException.
        int prodByte = reader.get();
        ActionKind[] prodSlots = new ActionKind[prodByte];
        for (int i = 0; i < prodByte; i++) {
            prodSlots[i] = ActionKind.fromCode(reader.get());
        }
        // The slots are published under td.lock. Code reading targets under the same lock
        // therefore never sees a partly built record.
        synchronized (td.lock) {
            td.targets = prodSlots;
        }
        return td;
    }

    // ---- BoardState ----

    public final BoardState readSlotMap() {
        // Layout: a rank byte, a 16-bit mask, then one packed short per selected slot, each
        // optionally followed by a flags byte.
        BoardState layout = new BoardState();
        layout.rank = reader.get();
        // The low bits select which BOARD_SLOTS entries are present by slot.index. Bit 15 (0x8000)
        // means every present entry carries a trailing flags byte.
        short mask = reader.getShort();
        for (EquipSlot slot : EquipSlot.BOARD_SLOTS) {
            if ((mask & (1 << slot.index)) != 0) {
                short packed = reader.getShort();
                // 10 bits of value and 6 bits of kind; all bits set means "none"
                short value = (short) (packed & 0x03FF);
                if (value == 1023) {
                    value = -1;
                }
                layout.values[slot.index] = value;
                // The 0xFFFF mask undoes sign extension before the shift. Example: packed 0xFC05
                // is the short -1019; masked it is 0xFC05, so value = 5 and kind = 0xFC05 >> 10 =
                // 63, which becomes -1.
                byte kind = (byte) ((packed & 0xFFFF) >> 10);
                if (kind == 63) {
                    kind = -1;
                }
                layout.kinds[slot.index] = kind;
                // Flags default to 0, so slots read without the 0x8000 bit never keep flags from
                // an earlier state.
                layout.flags[slot.index] = 0;
                if ((mask & 0x8000) != 0) {
                    byte flags = reader.get();
                    layout.flags[slot.index] = flags;
                }
            }
        }
        return layout;
    }

    // ---- PokemonData ----

    public final PokemonData readColumnDef(boolean withCompound) {
        // The id comes first, then a presence byte: only a value of exactly 1 means an extra id
        // follows.
        PokemonData c = new PokemonData(readObjectId());
        boolean hasTarget = (reader.get() & 0xFF) == 1;
        if (hasTarget) {
            c.lastTradeTrainer = readObjectId();
        }
        byte typeByte = reader.get();
        ColumnType cty = Lookups.requireDefined(ColumnType.BY_CODE.get(typeByte), ColumnType.class, typeByte);
        CacheKey2 owner = readObjectId();
        // A second id is consumed and discarded.
        readObjectId();
        byte cfgByte = reader.get();
        Config cfg = (Config) Config.byCode.get(cfgByte);
        short heldItem = reader.getShort();
        short species = reader.getShort();
        int pid = reader.getInt();
        CacheKey2 originTrainer = readObjectId();
        String otName = readString();
        String nickname = readString();
        byte pokerus = reader.get();
        byte ability = reader.get();
        byte formNumber = reader.get();
        short currentHp = reader.getShort();
        short statHp = reader.getShort();
        int experience = reader.getInt();
        byte packedFlags = reader.get();
        short sprite = reader.getShort();
        short move0 = reader.getShort();
        short move1 = reader.getShort();
        short move2 = reader.getShort();
        short move3 = reader.getShort();
        byte pp0 = reader.get();
        byte pp1 = reader.get();
        byte pp2 = reader.get();
        byte pp3 = reader.get();
        short contest0 = reader.getShort();
        short contest1 = reader.getShort();
        short contest2 = reader.getShort();
        short contest3 = reader.getShort();
        // Each EV arrives as a signed byte and is widened here; it is masked back to unsigned when
        // stored below.
        short ev0 = (short) reader.get();
        short ev1 = (short) reader.get();
        short ev2 = (short) reader.get();
        short ev3 = (short) reader.get();
        short ev4 = (short) reader.get();
        short ev5 = (short) reader.get();
        byte ivHp = reader.get();
        byte ivAtk = reader.get();
        byte ivDef = reader.get();
        byte ivSpAtk = reader.get();
        byte ivSpDef = reader.get();
        reader.get();
        byte ribbonBits = reader.get();
        byte publicTrainerId = reader.get();
        byte sheen = reader.get();
        int eggLocation = reader.getInt();
        byte languageId = reader.get();
        byte forme = reader.get();
        int contestRanks = reader.getInt();
        byte markings = reader.get();
        long bitFlags = reader.getLong();
        short statusFlags = reader.getShort();
        int timestamp = reader.getInt();
        short specialFlags = reader.getShort();
        // The four-byte field is present only in the non-compound form. readTableBody and
        // readSchema both pass true and so skip nothing.
        if (!withCompound) reader.getInt();
        byte shinyCode = reader.get();
        byte originMarkCode = reader.get();
        c.gameVersion = cty;
        c.ownerTrainer = owner;
        c.metLocation = cfg;
        c.heldItem = heldItem;
        // The same short is the monster's slot in its container: ItemMenus.showDetail takes it so, SlotCollection reads it as slotIndex.
        c.slotIndex = heldItem;
        c.species = species;
        c.pid = pid;
        c.originTrainer = originTrainer;
        c.otName = otName;
        c.nickname = nickname;
        c.pokerus = pokerus;
        c.ability = ability;
        c.formNumber = formNumber;
        c.currentHp = currentHp;
        c.statHp = statHp;
        c.experience = experience;
        c.copyPackedFlags = packedFlags;
        c.sprite = sprite;
        c.moves[0] = move0;
        c.moves[1] = move1;
        c.moves[2] = move2;
        c.moves[3] = move3;
        c.pp[0] = pp0;
        c.pp[1] = pp1;
        c.pp[2] = pp2;
        c.pp[3] = pp3;
        c.contestStatsEarned[0] = contest0;
        c.contestStatsEarned[1] = contest1;
        c.contestStatsEarned[2] = contest2;
        c.contestStatsEarned[3] = contest3;
        // The 0xff mask restores the unsigned value. Example: byte 0xC8 reads as -56, is widened
        // to short -56, and masks to 200.
        c.evs[0] = (short) (ev0 & 0xff);
        c.evs[1] = (short) (ev1 & 0xff);
        c.evs[2] = (short) (ev2 & 0xff);
        c.evs[3] = (short) (ev3 & 0xff);
        c.evs[4] = (short) (ev4 & 0xff);
        c.evs[5] = (short) (ev5 & 0xff);
        c.ivHp = ivHp;
        c.ivAtk = ivAtk;
        c.ivDef = ivDef;
        c.ivSpAtk = ivSpAtk;
        c.ivSpDef = ivSpDef;
        c.ribbonBits = ribbonBits;
        c.publicTrainerId = publicTrainerId;
        c.sheen = sheen;
        c.eggLocation = eggLocation;
        c.languageId = languageId;
        c.forme = forme;
        c.contestRanks = contestRanks;
        c.bitFlags = bitFlags;
        c.statusFlags = statusFlags;
        c.timestamp = timestamp;
        c.specialFlags = specialFlags;
        // A marking of 2 is cleared to 0 only when all three hold: isFlagC is false, the config
        // byte resolved to a Config, and that Config does not permit marking. Any other value is
        // kept as read.
        if (markings == 2 && !c.isFlagC() && cfg != null && !cfg.permitsMarking) {
            c.markings = 0;
        } else {
            c.markings = markings;
        }
        // A negative code means no value and stores null instead of being looked up.
        if (shinyCode < 0) {
            c.shinyInfo = null;
        } else {
            c.shinyInfo = MonsterType.fromCode(shinyCode);
        }
        c.originMark = ActionKind.fromCode(originMarkCode);
        // refreshNature is called only after every field above has been assigned.
        c.refreshNature();

        // The trailing list uses a signed count byte, as in readTableDef, and each entry is one
        // code byte.
        int count3 = reader.get();
        ActionKind[] marks = new ActionKind[count3];
        for (int i = 0; i < count3; i++) {
            marks[i] = ActionKind.fromCode(reader.get());
        }
        c.originMarks = marks;
        return c;
    }

    // ---- ItemDefinition ----

    public final ItemDefinition readIndexDef() {
        // Fields are read in stream order. The five bitmap fields are two bytes each, and
        // refCacheSlot is four bytes.
        CacheKey2 def = readObjectId();
        String name = readString();
        String columnType = readString();
        int flags = reader.getInt();
        String expr = readString();
        int exprType = reader.getInt();
        // Each short is widened to int and narrowed again in the constructor call, so the value
        // round-trips unchanged. Example: 0xFFFE reads as -2 and is passed back as -2.
        int viewBitmap = reader.getShort();
        int originBitmap = reader.getShort();
        int orderType = reader.getShort();
        int pinned = reader.getShort();
        int scoped = reader.getShort();
        int refCacheSlot = reader.getInt();
        // The included-column count is a signed byte, so it must lie in 0..127.
        int includeCount = reader.get();
        String[] includedCols = new String[includeCount];
        for (int i = 0; i < includeCount; i++) {
            includedCols[i] = readString();
        }
        return new ItemDefinition(def, name, columnType, flags, expr, exprType,
                (short) viewBitmap, (short) originBitmap, (short) orderType, (short) pinned, (short) scoped,
                refCacheSlot, includedCols);
    }

    // ---- SlotState ----

    public final SlotState readAttributes() {
        String name = readString();
        // Java evaluates arguments left to right, so the byte is read before the int. The name
        // string precedes both in the stream.
        SlotState pd = new SlotState(reader.get(), reader.getInt(), name);
        pd.flags = reader.get();
        byte encoded = reader.get();
        // Each slot consumes its own packed short, while all slot levels come from the single
        // encoded byte read before the loop.
        for (EquipSlot m : EquipSlot.STATE_SLOTS) {
            int packed = reader.getShort();
            // two bits of level per slot in the encoded byte
            int val = (encoded >> (m.stateIndex * 2)) & 0x03;
            short slotId = (short) (packed & 0x03FF);
            if (slotId == 1023) {
                slotId = -1;
            }
            pd.slotIds[m.stateIndex] = slotId;
            byte count = (byte) ((packed & 0xFFFF) >> 10);
            if (count == 63) {
                count = -1;
            }
            pd.counts[m.stateIndex] = count;
            // Example: encoded 0x24 (0b00100100) gives stateIndex 1 level (0x24 >> 2) & 3 = 1 and
            // stateIndex 2 level (0x24 >> 4) & 3 = 2. Sign extension of the byte never reaches the
            // two masked bits.
            pd.levels[m.stateIndex] = (byte) val;
        }
        return pd;
    }

    // ---- ItemInfo ----

    public final ItemInfo readValueSpec() {
        // The leading flags byte states which optional fields follow. 0x01 adds an extra id, 0x02
        // a skipped byte, 0x04 allowDup, 0x08 orderSensitive, and 0x10 a linked-state trailer.
        byte flags = reader.get();
        CacheKey2 sheet = readObjectId();
        if ((flags & 0x01) != 0) {
            readObjectId();
        }
        short pointCol = reader.getShort();
        short valueCol = reader.getShort();
        byte kindByte = reader.get();
        ValueKind kind = Lookups.requireDefined(ValueKind.lookup.get(kindByte), ValueKind.class, kindByte);
        if ((flags & 0x02) != 0) reader.get();
        // Absent optional fields take defaults: allowDup 0 and orderSensitive -1. Example: flags
        // 0x0C reads both bytes, while flags 0x00 reads neither.
        byte allowDup = (flags & 0x04) != 0 ? reader.get() : 0;
        byte orderSensitive = (flags & 0x08) != 0 ? reader.get() : -1;
        ItemInfo rd = new ItemInfo(sheet, pointCol, valueCol, kind, allowDup, orderSensitive);
        // The trailer is an int followed by two bytes, passed to ItemSlot4 in a different order
        // than they are read.
        if ((flags & 0x10) != 0) {
            int minHits = reader.getInt();
            byte reqHits = reader.get();
            byte reqInterval = reader.get();
            rd.linkedState = new ItemSlot4(reqHits, reqInterval, minHits);
        }
        return rd;
    }

    // ---- RewardDescriptor ----

    public final RewardDescriptor readLiteral() {
        // The high bit of the type byte means a subtype byte follows. The bit is stripped before
        // the switch.
        byte fieldIdx = reader.get();
        byte type = reader.get();
        byte sub = 0;
        // Example: type byte 0x9E has bit 0x80 set, so type becomes 0x1E = 30, one subtype byte is
        // consumed, and the literal is read as a long.
        if ((type & 0x80) != 0) {
            type = (byte) (type & 0x7F);
            sub = reader.get();
        }
        RewardDescriptor cd;
        // The type alone decides the payload. 28 has none, 30 is a long, 9/10/17 are an int, 5/18
        // are a string, and every other type is a short set.
        switch (type) {
            case 28:
                cd = new RewardDescriptor(fieldIdx, type);
                break;
            case 30:
                cd = new RewardDescriptor(fieldIdx, reader.getLong());
                break;
            case 9:
            case 10:
            case 17:
                cd = new RewardDescriptor(fieldIdx, type, reader.getInt());
                break;
            case 5:
            case 18:
                cd = new RewardDescriptor(fieldIdx, type, readString());
                break;
            default:
                // The set count is masked unsigned, so it lies in 0..255, unlike the signed counts
                // elsewhere in this class.
                int n = reader.get() & 0xFF;
                short[] set = new short[n];
                for (int i = 0; i < set.length; i++) {
                    set[i] = reader.getShort();
                }
                cd = new RewardDescriptor(fieldIdx, type, set);
                break;
        }
        cd.subtype = sub;
        return cd;
    }

    // ---- ItemInstance ----

    public final ItemInstance readStatistic() {
        // The eight fields are read in stream order, one of them a four-byte float.
        CacheKey2 sourceCol = readObjectId();
        byte col = reader.get();
        StatKind mode = (StatKind) StatKind.BY_CODE.get(col);
        byte sourceAge = reader.get();
        float sourceHit = reader.getFloat();
        short scope = reader.getShort();
        byte baseAge = reader.get();
        int scopeRef = reader.getInt();
        int max = reader.getInt();
        return new ItemInstance(sourceCol, mode, sourceAge, sourceHit, scope, baseAge, scopeRef, max);
    }

    // ---- AbstractEntityDef ----

    public final AbstractEntityDef readPlanNode() {
        // The node tag is a signed byte, so 0xFF reads as -1.
        int nodeType = reader.get();
        switch (nodeType) {
            // Tag -1 marks an absent node: null is returned and nothing further is consumed.
            case -1:
                return null;
            case 0: {
                int idxWidth = reader.getInt();
                int produced = reader.get() & 0xFF;
                RewardDescriptor[] produces = new RewardDescriptor[produced];
                for (int i = 0; i < produced; i++) {
                    produces[i] = readLiteral();
                }
                // A group owns its literals, each decoded through readLiteral in stream order.
                return new PlanGroup(idxWidth, produces);
            }
            case 1: {
                byte modeByte = reader.get();
                int ncols = reader.get() & 0xFF;
                short[] cols = new short[ncols];
                for (int i = 0; i < ncols; i++) {
                    cols[i] = reader.getShort();
                }
                return new TypedData(modeByte, cols);
            }
            case 2: {
                byte strategyByte = reader.get();
                short idxName = reader.getShort();
                byte compType = reader.get();
                return new GridCellSpec(strategyByte, compType, idxName);
            }
            case 3: {
                byte colOrd = reader.get();
                byte opByte = reader.get();
                short refLit = reader.getShort();
                short execHint = reader.getShort();
                return new Encounter(colOrd, ServerMessages.BY_ID.get(opByte), refLit, execHint);
            }
            // Unknown tags consume no further bytes and yield an empty PlanGroup(0).
            default: {
                return new PlanGroup(0);
            }
        }
    }

    // ---- EpisodeInfo ----

    public final EpisodeInfo readRoutine() {
        // The style is chosen from the kind id read just before it. The remaining fields follow
        // after that.
        CacheKey2 owner = readObjectId();
        byte mode = reader.get();
        byte ruleset = reader.get();
        String name = readString();
        short sessionDur = reader.getShort();
        short romLength = reader.getShort();
        short kindId = reader.getShort();
        final TextStyle2 style;
        RoutineKind mkind = RoutineKind.fromId(kindId);
        // An unknown kind id falls back to DEFAULT_STYLE. Known kinds map by ordinal.
        if (mkind == null) style = TextStyle2.DEFAULT_STYLE; else {
            style = switch (mkind.ordinal()) {
                case 0 -> TextStyle2.ALT_STYLE_5;
                case 1 -> TextStyle2.ALT_STYLE_6;
                case 2 -> TextStyle2.ALT_STYLE_7;
                case 3 -> TextStyle2.ALT_STYLE_10;
                case 5 -> TextStyle2.ALT_STYLE_8;
                case 6 -> TextStyle2.ALT_STYLE_9;
                case 7 -> TextStyle2.ALT_STYLE_11;
                case 8 -> TextStyle2.ALT_STYLE_12;
                case 9 -> TextStyle2.ALT_STYLE_2;
                case 10 -> TextStyle2.ALT_STYLE_3;
                case 11 -> TextStyle2.ALT_STYLE_4;
                case 12 -> TextStyle2.ALT_STYLE_1;
                case 14 -> TextStyle2.ALT_STYLE_13;
                case 15 -> TextStyle2.ALT_STYLE_14;
                // Ordinals 4, 13 and anything above 15 have no style and throw
                // IllegalArgumentException, naming the kind.
                default -> throw new IllegalArgumentException(mkind.toString());
            };
        }
        // The actor code is resolved but not kept; the byte must still be consumed.
        ActorType.fromCode(reader.get());
        long eventFlags = reader.getLong();
        byte encTable = reader.get();
        int rewardId = reader.getInt();
        byte difficulty = reader.get();
        // Only a byte equal to 1 means true; any other value means false.
        boolean requireReplay = reader.get() == 1;
        boolean enabled = reader.get() == 1;
        // A trailing byte closes the record and is discarded.
        reader.get();
        return new EpisodeInfo(owner, mode, ruleset, name, sessionDur, romLength, kindId, style, eventFlags, encTable, rewardId, difficulty, requireReplay, enabled);
    }

    // ---- SortableEntry[] ----

    public final SortableEntry[] readFieldGroups() {
        // The group count is a signed byte. Zero or negative reads nothing more and returns an
        // empty array.
        int numGroups = reader.get();
        if (numGroups > 0) {
            Map<RoutineKind, SortableEntry> groups = new HashMap<>();
            for (int i = 0; i < numGroups; i++) {
                byte field = reader.get();
                short left = reader.getShort();
                short top = reader.getShort();
                short width = reader.getShort();
                short height = reader.getShort();
                byte orient = reader.get();
                byte gridVal = reader.get();
                // Negative grid or event codes store null instead of a looked-up value.
                Rarity2 grid = gridVal < 0 ? null : Rarity2.fromCode(gridVal);
                byte evtTypeByte = reader.get();
                RoutineKind mevt = evtTypeByte < 0 ? null : RoutineKind.fromCode(evtTypeByte);
                // Entries are grouped by event kind. HashMap accepts the null key, so entries
                // without a kind share one group.
                SortableEntry gd = groups.get(mevt);
                if (gd == null) {
                    gd = new SortableEntry(mevt);
                    groups.put(mevt, gd);
                }
                FieldEntry md = new FieldEntry(field, left, top, width, height, grid, mevt, orient);
                // An entry already in its group, as judged by contains, is dropped, but its bytes
                // have still been consumed.
                if (!gd.items.contains(md)) {
                    gd.items.add(md);
                }
            }
            SortableEntry[] groupdefs = groups.values().toArray(new SortableEntry[0]);
            // HashMap iteration order is undefined, so the groups are sorted by their natural
            // order to give a stable result.
            Arrays.sort(groupdefs);
            return groupdefs;
        }
        return new SortableEntry[0];
    }

    // ---- ClauseKey[] ----

    public final ClauseKey[] readHandles() {
        // The count is a signed byte. Each handle is a category byte, plus an id byte only for
        // special categories.
        int handlesSize = reader.get();
        ClauseKey[] handles = new ClauseKey[handlesSize];
        for (int i = 0; i < handles.length; i++) {
            Rarity2 cat = Rarity2.fromCode(reader.get());
            final ClauseKey h;
            if (cat.special) {
                byte handleId = reader.get();
                h = ClauseKey.lookup(cat, handleId);
            } else {
                h = ClauseKey.ofKind(cat);
            }
            handles[i] = h;
        }
        return handles;
    }

    // ---- EntityState[] ----

    public final EntityState[] readRanges() {
        // A count below 1 returns the empty array without reading the table byte. Otherwise one
        // table byte precedes all the entries.
        int umlCount = reader.get();
        int n = umlCount;
        EntityState[] ums = new EntityState[umlCount];
        if (n < 1) {
            return ums;
        }
        byte encTable = reader.get();
        // The resolved table is not used, but the byte has been consumed.
        Config encTableStruct = (Config) Config.byCode.get(encTable);
        for (int i = 0; i < n; i++) {
            // Arguments are evaluated left to right, so each entry reads an id, a short, two bytes
            // and a short, in that order.
            ums[i] = new EntityState(
                    readObjectId(), reader.getShort(), reader.get(), reader.get(), reader.getShort());
        }
        return ums;
    }

    // ---- ReferenceRecord ----

    public final Slot3 readReference() {
        reader.get();
        // The leading byte is discarded. The two tokens, the short and the byte are then read in
        // argument order.
        return new Slot3(readToken(), readToken(), reader.getShort(), reader.get());
    }

    // ---- SourceHolder ----

    public final SourceHolder readTableBody() {
        // Stream order: the compressed table header, the base slot map, an override mask with its
        // entries, an optional stats block, and then the column records.
        ItemDefinition2 a = readTableDef(true);
        BoardState b = readSlotMap();
        // Copy of b with the override entries that follow in the stream applied.
        BoardState merged = new BoardState(b);
        // The override mask uses the same packing as readSlotMap, including bit 15 for flags
        // bytes. Slots whose bit is clear keep b's values.
        short mask = reader.getShort();
        for (EquipSlot slot : EquipSlot.BOARD_SLOTS) {
            if ((mask & (1 << slot.index)) != 0) {
                short packed = reader.getShort();
                short value = (short) (packed & 0x03FF);
                if (value == 1023) {
                    value = -1;
                }
                merged.values[slot.index] = value;
                byte kind = (byte) ((packed & 0xFFFF) >> 10);
                if (kind == 63) {
                    kind = -1;
                }
                merged.kinds[slot.index] = kind;
                merged.flags[slot.index] = 0;
                if ((mask & 0x8000) != 0) {
                    byte flags = reader.get();
                    merged.flags[slot.index] = flags;
                }
            }
        }
        SourceHolder holder = new SourceHolder(a, merged);
        AutoIncrement stats = null;
        // A presence byte of exactly 1 introduces the stats block: a code byte, a string and an
        // int, of which only the int is kept.
        if ((reader.get() & 0xFF) == 1) {
            byte tauBare = reader.get();
            ProcKind type = (ProcKind) ProcKind.BY_CODE.get(tauBare);
            readString();
            int distinct = reader.getInt();
            stats = new AutoIncrement(distinct);
        }
        holder.session = stats;
        // The column count is unsigned (0..255). Each column uses the compound form.
        int colCount = reader.get() & 0xFF;
        ArrayList<PokemonData> columns = new ArrayList<>();
        for (int i = 0; i < colCount; i++) {
            columns.add(readColumnDef(true));
        }
        holder.entries = columns;
        return holder;
    }

    // ---- RenderParams ----

    public final RenderParams readSchema(boolean compressed, boolean hasExpand) {
        // Three ids come first. The compressed flag decides whether pack or name is present, and
        // hasExpand adds the details string and the extras block.
        CacheKey2 id = readObjectId();
        CacheKey2 RpoprogressId2 = readObjectId();
        CacheKey2 private_ = readObjectId();
        byte variant = reader.get();
        // Exactly one of pack and name is read; the other is "".
        String pack = compressed ? "" : readString();
        String name = compressed ? readString() : "";
        int flags = reader.getInt();
        String tagline = readString();
        String details = hasExpand ? readString() : "";
        byte joins = reader.get();
        boolean compact = reader.get() == 1;
        RenderParams sd = new RenderParams(id, RpoprogressId2, private_, variant, pack, name, flags, tagline, details, joins, compact);
        if (hasExpand) {
            int extraCount = reader.get() & 0xFF;
            Map extras = new HashMap<>();
            for (int i = 0; i < extraCount; i++) {
                CacheKey2 projId = sd.texture;
                byte sizeTier = reader.get();
                byte stickyByte = reader.get();
                // Sticky byte 0 maps to FREE, 2 to PINNED and 3 to LOCKED; 1 and any other value
                // map to DEFAULT.
                ConstraintMode sticky = stickyByte == 0 ? ConstraintMode.FREE
                        : stickyByte == 2 ? ConstraintMode.PINNED : stickyByte == 3 ? ConstraintMode.LOCKED : ConstraintMode.DEFAULT;
                byte kindTag = reader.get();
                ObjectKind[] kinds = ObjectKind.ALL;
                Class<ObjectKind> kindClass = ObjectKind.class;
                // The kind tag indexes ObjectKind.ALL directly, so it is range-checked first.
                // Example: a tag of -1 or of ALL.length throws before any lookup.
                if (kindTag < 0 || kindTag >= kinds.length) {
                    throw new NullPointerException("Undefined " + kindClass.getSimpleName() + " " + kindTag);
                }
                ObjectKind iws = kinds[kindTag];
                long iwDataRef = reader.getLong();
                reader.get();
                short cursorItem = reader.getShort();
                short cursorScroll = reader.getShort();
                byte colCount = reader.get();
                byte rowCount = reader.get();
                byte segmentSkip = reader.get();
                UnitDescriptor pd = new UnitDescriptor(projId, sizeTier, sticky, iws, iwDataRef,
                        cursorItem, cursorScroll, colCount, rowCount, segmentSkip);
                // KindSwitch.CASES maps the kind's index to a payload shape. Each shape is guarded
                // by a presence byte, and only a value of 1 reads the payload.
                switch (KindSwitch.CASES[iws.index]) {
                    case 1:
                        if ((reader.get() & 0xFF) == 1) {
                            pd.info = readValueSpec();
                            pd.itemId = pd.info.typeCode;
                            pd.amount = pd.info.level;
                        }
                        break;
                    case 2:
                        if ((reader.get() & 0xFF) == 1) {
                            pd.data = readColumnDef(true);
                            pd.card = new Card(pd.data);
                            // A present record is followed by exactly six shorts, stored in
                            // pd.extra[0..5].
                            for (int totalPin = 0; totalPin < 6; totalPin++) {
                                short pinH = reader.getShort();
                                pd.extra[totalPin] = pinH;
                            }
                        }
                        break;
                    case 3:
                        if ((reader.get() & 0xFF) == 1) {
                            // Only the SETTINGS kind has a readable payload here; this break
                            // leaves the switch. Any other kind with a present payload throws
                            // UnsupportedOperationException.
                            if (iws == ObjectKind.SETTINGS) {
                                pd.settings = readSettings();
                                break;
                            }
                            throw new UnsupportedOperationException();
                        }
                        break;
                    case 4:
                        if ((reader.get() & 0xFF) == 1) {
                            readObjectId();
                            byte modeTag = reader.get();
                            EntryOptions mgd;
                            // Mode 1 carries a short, three bytes and two boolean bytes, and mode
                            // 2 carries a single short. Any other mode throws.
                            if (modeTag == 1) {
                                short maxChars = reader.getShort();
                                byte inputFlags = reader.get();
                                byte maxPending = reader.get();
                                byte cursorVisual = reader.get();
                                boolean multiline = reader.get() == 1;
                                boolean minimal = reader.get() == 1;
                                mgd = new EntryOptions(modeTag, maxChars, inputFlags, maxPending, cursorVisual, multiline, minimal);
                            } else if (modeTag == 2) {
                                short splitLabel = reader.getShort();
                                mgd = new EntryOptions(modeTag, splitLabel);
                            } else {
                                throw new RuntimeException("");
                            }
                            pd.options = mgd;
                        }
                        break;
                    default:
                        break;
                }
                // Entries are keyed by pd.index, so a later entry with an equal id replaces an
                // earlier one. The finished map is exposed read-only.
                extras.put(pd.index, pd);
            }
            sd.extras = Collections.unmodifiableMap(extras);
        }
        return sd;
    }

    // ---- ItemStats ----

    public final ItemStats readSettings() {
        // Two bytes come first, then a selector byte that picks the layout.
        byte mode = reader.get();
        byte timeMode = reader.get();
        // Any selector other than 1 reads the short layout of three ints, two shorts and a byte,
        // consumed in argument order. A selector of 1 reads the longer layout of flags and bytes
        // below.
        if (reader.get() != 1) {
            return new ItemStats(mode, timeMode,
                    reader.getInt(), reader.getInt(), reader.getInt(),
                    reader.getShort(), reader.getShort(), reader.get());
        } else {
            short method = reader.getShort();
            boolean useCache = (reader.get() & 0xFF) == 1;
            boolean useDisk = (reader.get() & 0xFF) == 1;
            byte cacheQuery = reader.get();
            boolean useDiskRes = (reader.get() & 0xFF) == 1;
            boolean cacheDiskItem = (reader.get() & 0xFF) == 1;
            byte port = reader.get();
            byte verbose = reader.get();
            byte tls = reader.get();
            return new ItemStats(mode, timeMode, method,
                    useCache, useDisk, cacheQuery,
                    useDiskRes, cacheDiskItem, port, verbose, tls);
        }
    }

}
