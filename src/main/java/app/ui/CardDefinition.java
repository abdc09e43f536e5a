package app.ui;

import java.util.Comparator;

public final class CardDefinition {

    /**
     * Names come from the text table, so the order follows the current language strings.
     */
    public static final Comparator NAME_ORDER = Comparator.comparing(CardDefinition::getNameText);
    public static final PrioritizedEffects[] EMPTY_ITEMS = new PrioritizedEffects[0];
    public final short        speciesId;
    public MonsterType baseType;
    public ItemKind    expType;
    public short       currentHp;
    public byte        stageBoost;
    public byte        stageDefense;
    public byte        level;
    public byte        friendship;
    public byte        nature;
    public byte        gender;
    public byte        form;
    public byte        status;
    public final byte[]      ivs;
    public final byte[]      evs;
    public final byte[]      pp;
    public Cell2[]   learnedMoves;
    public Cell2[]   pendingMoves;
    public PrioritizedEffects[] heldItems;
    public final int nameId;
    public final int descId;
    public boolean isEgg;
    public byte        moodByte;
    public int         flagBits;
    public byte        shinyByte;
    public boolean     isShiny;
    public byte        ballByte;
    /** The PP one use of the move outside battle takes (ItemSlotWidget3 counts uses by it); the data pack gives no such field, so 1, as ItemSlotWidget3 takes for an unknown move. */
    public byte stackLimit = 1;
    /**
     * Move figures the battle screen checks (heal block: heal and drain percent; the freeze and
     * confusion turns; the critical mark of the effectiveness display). The move record
     * (DataPakLoader) carries no field for them and nothing sets them, so they stay 0 and false.
     */
    public byte healPercent, drainPercent, freezeTurns, confuseTurns;
    public boolean crit;

    public CardDefinition(short speciesId) {
        this.expType = ItemKind.PRIMARY;
        this.level = 1;
        this.ivs = new byte[3];
        this.evs = new byte[3];
        this.pp = new byte[3];
        this.learnedMoves = EMPTY_MOVES;
        this.pendingMoves = EMPTY_MOVES;
        this.heldItems = EMPTY_ITEMS;
        this.speciesId = speciesId;
        // Text ids are offset from the species id, so species 25 uses name 110025 and description
        // 120025.
        this.nameId = speciesId + 110000;
        this.descId = speciesId + 120000;
    }

    public CardDefinition(short speciesId, MonsterType type) {
        this.expType = ItemKind.PRIMARY;
        this.level = 1;
        this.ivs = new byte[3];
        this.evs = new byte[3];
        this.pp = new byte[3];
        this.learnedMoves = EMPTY_MOVES;
        this.pendingMoves = EMPTY_MOVES;
        this.heldItems = EMPTY_ITEMS;

        this.speciesId = speciesId;
        this.nameId = speciesId + 110000;
        this.descId = speciesId + 120000;
        this.currentHp = 0;
        this.baseType = type;
        this.stageBoost = 0;
        this.stageDefense = 0;
        this.status = 0;
    }
    // speciesId 是宝可梦的种类编号
    public final short getSpeciesId() {
        return this.speciesId;
    }
    public final MonsterType getTypeFor(PokemonData pokemon) {
        return this.resolveType(pokemon, null);
    }
    public final MonsterType resolveType(PokemonData pokemon, ItemCategory2 itemCategory2) {
        if (pokemon != null) {
            short speciesId = this.speciesId;
            MonsterType shinyInfoType;
            // Species 237 takes its type from stored shiny info, or computes one from contest-rank
            // parity when that is absent.
            if (speciesId == 237) {
                if ((shinyInfoType = pokemon.shinyInfo) == null) {
                    byte mask = 0;
                    Cell2[] contestStatList;
                    int count = (contestStatList = Cell2.VALUES).length;

                    for(int i = 0; i < count; ++i) {
                        Cell2 contestStat;
                        if (!(contestStat = contestStatList[i]).skipped) {
                            mask = (byte)(mask | pokemon.getContestRank(contestStat) % 2 << contestStat.index);
                        }
                    }
                    // 各属性数值的奇偶位按其序号合并成位掩码，再缩放为类型表下标
                    shinyInfoType = MonsterType.VALUES[(byte)(mask * 15 / 63)];
                }

                return shinyInfoType;
            }
            if (speciesId == 363) {
                // Species 363 takes its type from the registry entry for its HP override, creating
                // the entry if needed.
                return EntryRegistry2.INSTANCE.getOrCreate(Hashing.toLegacyId(pokemon.getHpOverride())).effectKind;
            }
        }

        // Species 311 depends on the item category and skips the pokemon checks, so it works even
        // with a null pokemon.
        if (this.speciesId == 311 && itemCategory2 != null) {
            switch(StateMapping.ordinalMap[itemCategory2.index]) {
                case 1:
                    return MonsterType.FIRE;
                case 2:
                case 3:
                case 4:
                    return MonsterType.WATER;
                case 5:
                    return MonsterType.ICE;
                case 6:
                    return MonsterType.ROCK;
                default:
                    return MonsterType.NORMAL;
            }
        } else {
            return this.baseType;
        }
    }
    /** ListModel's and LayerComparator's name for resolveType. */
    public final MonsterType resolve(PokemonData monster, ItemCategory2 itemCategory2) {
        return resolveType(monster, itemCategory2);
    }
    /** ByPriorityComparator's name for getStageDefenseWith. */
    public final byte getPriority(boolean override) {
        return getStageDefenseWith(override);
    }
    public final ItemKind getExpType(boolean alternate) {
        // With alternate set, PRIMARY and SECONDARY swap; LOCKED and any other value stay as they
        // are.
        return alternate && this.expType != ItemKind.LOCKED ? (this.expType == ItemKind.PRIMARY ? ItemKind.SECONDARY : ItemKind.PRIMARY) : this.expType;
    }
    /** The move's category (ItemKind PRIMARY/SECONDARY/LOCKED); a 3000-range move shares its base's animation only with the same one. */
    public final ItemKind getCategory() {
        return this.expType;
    }
    public final short getCurrentHp() {
        return this.currentHp;
    }
    public final byte getStageBoost() {
        return getStageBoostWith(false);
    }

    public final byte getStageBoostWith(boolean override) {
        // The override returns a fixed 100 only while current HP is positive.
        return override && this.currentHp > 0 ? 100 : this.stageBoost;
    }
    public final byte getStageDefense() {
        return getStageDefenseWith(false);
    }

    public final byte getStageDefenseWith(boolean override) {
        // The same override gives a fixed 12 for defence while HP is positive.
        return override && this.currentHp > 0 ? 12 : this.stageDefense;
    }
    public final String getNameText() {
        return Text.get(this.nameId);
    }

    public final boolean hasStatusCondition() {
        switch(this.status) {
            case 4:
            case 5:
            case 6:
            case 8:
                return true;
            default:
                return false;
        }
    }
    /**
     * BattleScreen2's wild-battle check before a move goes out: the move is a valid one and has
     * charges left. The move record gives no charges, so nothing sets them and they stay 0.
     */
    public byte charges;
    /** A positive range keeps the move off its own side in BYTES_TAG battles (BattleScreen2's targeting); the move record gives no field for it, so nothing sets it. */
    public byte rangeValue;

    public final short getId() {
        return this.speciesId;
    }

    public final boolean isBattleUsable() {
        return isValidSpecies();
    }

    public final boolean hasFlag(int flag) {
        return (this.flagBits & flag) != 0;
    }

    @Override
    public final String toString() {
        return Text.get(this.nameId);
    }

    /** getSpeciesData under BattleScreen2's name: the move's contest record (appeal header, combo ids). */
    public final SortedBlob getMoveData() {
        return getSpeciesData();
    }

    public final SortedBlob getSpeciesData() {
        return (SortedBlob)Services.INSTANCE.events.get(this.speciesId);
    }
    public final boolean isOutOfRange() {
        // Species -1 and 0 are inside this range, but isValidSpecies still refuses them since it
        // needs a positive id.
        return this.speciesId > 559 || this.speciesId < -1;
    }

    public final boolean isValidSpecies() {
        return this.speciesId > 0 && !this.isOutOfRange();
    }

    public static final Cell2[] EMPTY_MOVES = new Cell2[0];

    /** The card's contest effect (SkillEffectAction); the code holds no contest-move record, so none. */
    public ContestSkillEffect getContestEffect() {
        return null;
    }

}
