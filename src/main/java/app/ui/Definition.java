/*
 * Holds one definition's data under a short id and answers lookups over it; the public fields are
 * filled by outside code after construction. The constructor derives the name key and the last
 * entry of allSlots from the id. Names and text keys follow base to the definition it points at,
 * while hasRule also walks the parent chain. updateCheckFlags has to run after bitFlags is set,
 * because statBits holds nothing until it does.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class Definition
{
    public final short baseId;
    public final int nameKey;
    /**
     * One counter per Cell2 ordinal 0 to 5, read through getCounter.
     */
    public int counter0 = 0, counter1 = 0, counter2 = 0, counter3 = 0, counter4 = 0, counter5 = 0;
    public MonsterType primaryKind = MonsterType.NORMAL, secondaryKind = MonsterType.NORMAL;
    public Category7 category = Category7.NONE;
    public boolean enabled = false;
    public int rank = 0;
    public short[] bonusIds;
    /**
     * Shared empty array, so a definition with no extras never holds null.
     */
    public short[] extraIds = EMPTY_SHORTS;
    public short specialCode = 0;
    public ValueEnum kind = ValueEnum.DEFAULT;
    public TileCategory currentQueue = TileCategory.DEFAULT, defaultQueue = TileCategory.DEFAULT;
    public final short slots[] = new short[3];
    /** PacketReader2's name for slots: the three ids a transform id is looked up in (its index is kept). */
    public final short[] speciesIds = slots;
    public short rawOffset;
    public byte priority;
    public short extraValue;
    /**
     * base is followed by the name methods; root is returned by getRoot, which falls back to this
     * when root is null.
     */
    public Definition base = null, root = null;
    public byte turnCode = -1;
    /**
     * Packed 2-bit fields that updateCheckFlags unpacks into statBits.
     */
    public short bitFlags = 0;
    public short auxA = 0, auxB = 0;
    /**
     * FrameTiming entries that hasRule matches on delay and tag.
     */
    public List timings = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public final short[] allSlots = new short[6];
    public boolean visible = false, locked = false;
    public final byte[] statBits = new byte[6];
    public RoutineKind ability = RoutineKind.NONE;
    public final HashSet allowedSet = new HashSet();
    /**
     * One empty list per Category8 value, indexed by the value's index field.
     */
    public final short[][] typeLists = new short[Category8.VALUES.length][0];
    public Definition parent = null;
    /** The experience curve (StepRewardAction, BaseStage); see ExpTable. */
    public final ExpTable table = new ExpTable();
    public static final short[] EMPTY_SHORTS = new short[0];

    public Definition(short zoneId)
    {
        Object registry = TypeCode.REGISTRY;
        this.baseId = zoneId;
        // The text key is the id plus 150000, so id 25 reads key 150025.
        this.nameKey = zoneId + 150000;
        // Seeds the last slot with the id, so getDefaultSlot and any out-of-range getSlot return
        // the id until callers fill allSlots.
        this.allSlots[5] = zoneId;
    }

    public final void updateCheckFlags()
    {
        Cell2[] checkFlags_fRangeTypes = Cell2.VALUES;
        for(int i = 0; i < checkFlags_fRangeTypes.length; i++)
        {
            Cell2 stat = checkFlags_fRangeTypes[i];
            // A skipped stat keeps whatever its statBits entry already held.
            if(stat.skipped) continue;
            // Each non-range stat takes a 2-bit field from bitFlags. For example, index 3 reads
            // bits 6 and 7.
            this.statBits[stat.index] = (byte)(this.bitFlags >> stat.index * 2 & 3);
        }
    }
    //====getter====
    public final short getSlotValue(int type)
    {
        // Slot 1 falls back to slot 0 when it is below 1. For example, slots {10, 0, 7} give 10
        // for type 1 and 7 for type 2.
        if(type < 0 || type > 2) return 0;
        return type == 1 && this.slots[type] < 1 ? this.slots[0] : this.slots[type];
    }

    public final short[] getSlots()
    {
        return this.slots;
    }

    public final short getId()
    {
        return this.baseId;
    }

    /** The word a search completes to (EncounterCounterPanel offers the names its query starts). */
    public final String getKeyword()
    {
        return this.getName(false);
    }

    public final String getDisplayName()
    {
        return this.getName(false);
    }

    public final String getName(boolean requireExact) //除非要求精确名称，否则有父辈时返回父辈的名字
    {
        if(this.baseId == 0) return "???";
        // Each call passes false, so the name comes from the end of the base chain.
        if(!requireExact && this.base != null) return this.base.getName(false);
        return Text.get(this.nameKey);
    }

    public final String getLocalizedName()
    {
        Definition zone = this;
        short index;
        // With no base, the key is built from the own id: id 10 gives key 155010. With a base, the
        // index comes from the base's turn code. For example, a base with rawOffset 3 and turnCode
        // 2 gives 2 - 1 + 3 + 652 = 656, so index 655.
        if(this.base == null) index = this.baseId;
        else
        {
            index = (short)(this.base.getTurnCode(this.turnCode) - 1);
            zone = this.base;
        }
        // The offset of 16 is decided by the id of the definition the index came from, not by this
        // one.
        if(zone.baseId > 493) index = (short)(index + 16);
        int key = index + 155000;
        // A key missing from the text table yields an empty string instead of a lookup on an
        // absent key.
        return !Text.table.has(key) ? "" : Text.get(key);
    }
    /*
     * 拿默认情况下的编号值
     *
     * @return 默认情况下的编号值
     */
    public final short getDefaultSlot()
    {
        return this.getSlot((byte)-1);
    }
    /*
     * 根据指定下标获取编号，越界时返回最后一个编号
     *
     * @param zoneIndex：编号下标
     * @return 对应的编号
     */
    public final short getSlot(byte zoneIndex)
    {
        return zoneIndex >= 0 && zoneIndex < this.allSlots.length ? this.allSlots[zoneIndex] :
                this.allSlots[this.allSlots.length - 1];
    }

    public final MonsterType getModeFor(byte type)
    {
        // Only id 493 with a positive type takes the mode from the type code; every other case
        // uses the stored kind.
        if(this.baseId == 493 && type > 0) return MonsterType.fromCode(type);
        return primaryKind;
    }

    public final MonsterType getFallbackMode(byte type)
    {
        if(this.baseId == 493 && type > 0) return MonsterType.fromCode(type);
        return secondaryKind;
    }

    public final ValueEnum getKind()
    {
        return this.kind;
    }

    public final int getCounter(Cell2 fRangeType)
    {
        switch(fRangeType.ordinal())
        {
            case 0:
                return this.counter0;
            case 1:
                return this.counter1;
            case 2:
                return this.counter2;
            case 3:
                return this.counter3;
            case 4:
                return this.counter4;
            case 5:
                return this.counter5;
            default:
                return 0;
        }
    }

    public final byte getPriority()
    {
        return this.priority;
    }

    public final short getTurnCode(byte zoneStateType)
    {
        // Type 0, or id 493, returns the own id. Otherwise the result is type - 1 + rawOffset +
        // 652, so rawOffset 10 and type 2 give 663.
        return zoneStateType != 0 && this.baseId != 493 ? (short)(zoneStateType - 1 + (this.rawOffset + 652)) : this.baseId;
    }

    /**
     * 判断是否允许指定能力
     *
     * @param reqAbility：要检查的能力
     * @return 是否允许-true/false
     */
    public final boolean isAllowed(RoutineKind reqAbility)
    {
        // The checks run in order: null, an exact match and the FALLBACK sentinel all accept.
        // After that, an ability uses either the related table or allowedSet.
        if(reqAbility == null) return true;
        else if(this.ability == reqAbility) return true;
        else if(reqAbility.sentinel == Sentinel.FALLBACK) return true;
        else if(!reqAbility.usesExplicitSet())
        {
            RoutineKind current = this.ability;
            RoutineKind[] related = (RoutineKind[])RoutineKind.RELATED.get(reqAbility);
            // A requested ability with no RELATED entry gets an empty list, so the answer is false
            // rather than a failure.
            if(related == null) related = RoutineKind.EMPTY;
            return Utils.contains(current, related);
        }
        else
        {
            return this.allowedSet.contains(reqAbility);
        }
    }

    public final short[] getListFor(Category8 listType)
    {
        return this.typeLists[listType.index];
    }

    public final boolean hasEntry(Category8 listType,short value)
    {
        short[] entries = this.typeLists[listType.index];
        int count = entries.length;

        for(int i = 0; i < count; ++i)
        {
            short entry = entries[i];
            if(entry == value) return true;
        }
        return false;
    }

    public final Definition getParent()
    {
        return this.parent;
    }

    public final Definition getRoot()
    {
        return this.root == null ? this : this.root;
    }

    /**
     * specialCode 0 accepts side 0 only, 254 accepts side 1, 255 accepts side -1, and any other
     * nonzero code accepts side 0 or 1.
     */
    public final boolean isSpecial(byte side)
    {
        if(this.specialCode != 0)
        {
            switch(this.specialCode)
            {
                case 254:
                    return side == 1;
                case 255:
                    return side == -1;
                default:
                    return side == 0 || side == 1;
            }
        } else return side == 0;
    }

    /**
     * A code is found from the own timings, then the own type lists, then each ancestor's timings
     * and lists in turn.
     */
    public final boolean hasRule(byte checkType,short zoneCode)
    {
        Iterator it = this.timings.iterator();

        while(it.hasNext())
        {
            FrameTiming cat = (FrameTiming)it.next();
            // A timing matches when its tag is at most checkType: tag 3 matches checkType 5 but
            // not 2.
            if(cat.delay == zoneCode && cat.tag <= checkType) return true;
        }

        Category8[] listTypes;
        int count = (listTypes = Category8.VALUES).length;

        for(int i = 0; i < count; ++i)
        {
            Category8 listType = listTypes[i];
            if(this.hasEntry(listType, zoneCode)) return true;
        }

        // 沿父链向上查找，跳过已访问过的节点
        ArrayList visited = new ArrayList();
        Definition zone = this;

        // The visited list stops cycles in the parent chain. Each ancestor's own rules are
        // checked here, so its parents are walked only once.
        while((zone = zone.parent) != null && !visited.contains(zone))
        {
            Iterator parentIt = zone.timings.iterator();
            while(parentIt.hasNext())
            {
                FrameTiming cat = (FrameTiming)parentIt.next();
                if(cat.delay == zoneCode && cat.tag <= checkType) return true;
            }
            for(int i = 0; i < count; ++i)
            {
                if(zone.hasEntry(listTypes[i], zoneCode)) return true;
            }

            visited.add(zone);
        }
        return false;
    }
}
