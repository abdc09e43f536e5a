/*
 * Wraps a PokemonData record as a displayable card. The constructor looks up the species
 * definition from Registry, and setInfo keeps that definition as baseInfo while activeInfo may
 * move to a forme-specific one. Name, description, type and level lookups read both definitions
 * together with owner fields such as forme, markings and pid, so baseInfo must be set before they
 * run; the constructor does this. matchesFilter and getWarnings combine these lookups into search
 * matching and into a list of warning string ids, and the shared EMPTY_FLAGS list is returned
 * whenever no warning applies.
 */
package app.ui;

import gnu.trove.impl.unmodifiable.TUnmodifiableIntList;
import gnu.trove.impl.unmodifiable.TUnmodifiableRandomAccessIntList;
import gnu.trove.list.TIntList;
import gnu.trove.list.array.TIntArrayList;
import java.time.Year;
import java.util.Calendar;
import java.util.RandomAccess;
import java.util.TimeZone;

public final class Card extends PlayerRecord {
    public static final Card[] EMPTY_ARRAY = new Card[0];
    /**
     * Shared read-only empty list that getWarnings returns when nothing is flagged; adding to it
     * fails because the wrapper is unmodifiable.
     */
    public static final TUnmodifiableIntList EMPTY_FLAGS;

    public final PokemonData owner;
    /** TradeScreen's names for the record's data (owner) and its key. */
    public final PokemonData data;
    /**
     * Set to the inherited key in the constructor, so id and key refer to the same object.
     */
    public final CacheKey2 id;
    /** RewardGranter's name for key (the monster a PP item is used on). */
    public final CacheKey2 ownerKey = this.key;
    /**
     * Built in the constructor with this card as its argument.
     */
    public final DamageCalculator effects;
    /**
     * Species definition looked up by species id; it also supplies the forme base used by setInfo.
     */
    public Definition baseInfo;
    /**
     * Forme-specific definition, or the same object as baseInfo when the record has no forme or
     * the species lists none.
     */
    public Definition activeInfo;
    public short lastIndex = 0;

    static {
        // Builds an empty Trove list with initial capacity 10 and wraps it; the RandomAccess check
        // picks the random-access wrapper when the list supports it and the plain wrapper
        // otherwise.
        TIntArrayList builder = new TIntArrayList(10);
        TUnmodifiableIntList flags;
        if ((Object) builder instanceof RandomAccess) {
            flags = new TUnmodifiableRandomAccessIntList(builder);
        } else {
            flags = new TUnmodifiableIntList(builder);
        }
        EMPTY_FLAGS = flags;
    }

    /**
     * The owning trainer from data goes to the superclass, and setInfo runs last so that owner is
     * already assigned when it reads owner.forme.
     */
    public Card(final PokemonData data) {
        super(data.getOwner());
        this.owner = data;
        this.data = data;
        this.id = this.key;
        this.effects = new DamageCalculator(this);
        this.setInfo(Registry.getInstance().getItemById(data.getSpecies()));
    }

    /**
     * Creates the list lazily, with capacity 10, on first use; callers must keep the returned
     * reference, because a null argument yields a new list.
     */
    public static TIntList appendFlag(TIntList list, final int id) {
        if (list == null) {
            list = new TIntArrayList(10);
        }
        list.add(id);
        return list;
    }

    @Override
    public final String getDisplayName() {
        if (this.owner.isSpecialFlagA()) {
            return Strings2.format(1893, this.baseInfo.getName(false));
        }
        if (!this.owner.nickname.isEmpty()) {
            return this.owner.nickname;
        }
        return this.baseInfo == null ? "???" : this.getDescription();
    }

    /** TradeScreen's name for getPlayability (the gender: 0, 1, or -1 for none). */
    public final byte getVariant() {
        return getPlayability();
    }

    /**
     * Returns the species name for most records; for baseId 493 with a forme above 0 it pairs the
     * name with the label of the current type from getCurrentStat.
     */
    public final String getDescription() {
        if (this.owner.isSpecialFlagA()) {
            return Strings2.format(1893, this.baseInfo.getName(false));
        }
        if (this.baseInfo.baseId == 493 && this.owner.forme > 0) {
            return Strings2.formatPair(1764, this.baseInfo.getName(false), this.getCurrentStat().getLabel());
        }
        return this.baseInfo.getName(false);
    }

    public final short getCode() { return this.owner.species; }

    /**
     * Returns the same int for the same id value, so it can be used as a stable per-trainer hash;
     * an unset original trainer falls back to the owning trainer.
     */
    public final int computeHash() {
        PokemonData data = this.owner;
        // mixes the trainer id (or the fallback id when it is unset) down to an int
        long seed = (!data.originTrainer.isZero() ? data.originTrainer : data.ownerTrainer).value ^ 0xabc98388fb8fac03L;
        // Each of the three rounds xors the value with its own upper bits shifted down (by 32, 29
        // and 32) and multiplies by the same constant; a final 29-bit fold is then cast to int.
        long mixed1 = (seed ^ seed >>> 32) * -4710160504952957587L;
        long mixed2 = (mixed1 ^ mixed1 >>> 29) * -4710160504952957587L;
        long mixed3 = (mixed2 ^ mixed2 >>> 32) * -4710160504952957587L;
        return (int) (mixed3 ^ mixed3 >>> 29);
    }

    public final short getTeam() { return this.owner.getDisplaySpecies(); }
    public final boolean isDead() { return this.owner.isSpecialFlagA(); }
    public final boolean isLocked() { return this.owner.isFlagA(); }
    public final boolean isHidden() { return this.owner.isFlagH(); }
    public final PokemonData getOwner() { return this.owner; }
    public final DamageCalculator getEffects() { return this.effects; }

    /**
     * No definition gives -1. specialCode 0, 254 and 255 map directly to 0, 1 and -1. Other codes
     * compare the pid's low byte with the code: for example, code 127 with low byte 200 gives 0,
     * and low byte 50 gives 1.
     */
    public final byte getPlayability() {
        if (this.baseInfo == null) return -1;
        return switch (this.baseInfo.specialCode) {
            case 0 -> 0;
            case 254 -> 1;
            case 255 -> -1;
            default -> {
                // The byte cast keeps the low 8 bits, and the & 255 below turns them back into
                // 0..255 so that low bytes above 127 don't compare as negative.
                byte pid = (byte) this.owner.pid;
                yield (pid & 255) >= this.baseInfo.specialCode ? (byte) 0 : (byte) 1;
            }
        };
    }

    public final Definition getBaseInfo() { return this.baseInfo; }
    public final Definition getActiveInfo() { return this.activeInfo; }

    public final void setInfo(final Definition def) {
        this.baseInfo = def;
        this.activeInfo = def;
        // Formes map to consecutive definitions starting at the species record's last value
        // (extraValue), so forme 1 uses extraValue itself and forme 3 uses extraValue + 2.
        if (def.extraValue > 0 && this.owner.forme > 0) {
            this.activeInfo = Registry.getInstance().getItemById((short)(def.extraValue + this.owner.forme - 1));
        }
    }

    /**
     * Type for the current forme, taken from the forme-specific definition; getDescription uses
     * its label.
     */
    public final MonsterType getCurrentStat() {
        return this.activeInfo.getModeFor(this.owner.forme);
    }

    public final MonsterType getCurrentStat2() {
        return this.activeInfo.getFallbackMode(this.owner.forme);
    }

    /**
     * Works on baseInfo rather than activeInfo. A NORMAL result gives way to a different fallback
     * mode, and NONE or QUESTIONQUESTIONQUESTION becomes NORMAL, so the result is never either of
     * those two.
     */
    public final MonsterType getCurrentState() {
        MonsterType k1 = this.baseInfo.getModeFor(this.owner.forme);
        MonsterType k2 = this.baseInfo.getFallbackMode(this.owner.forme);
        if (k1 == MonsterType.NORMAL && k1 != k2) k1 = k2;
        if (k1 == MonsterType.NONE || k1 == MonsterType.QUESTIONQUESTIONQUESTION) return MonsterType.NORMAL;
        return k1;
    }

    public final short getLastIndex() {
        return this.lastIndex;
    }

    /**
     * Looks up the slot named by owner.markings and falls back to slot 0 when that slot holds 0.
     */
    public final short getPrimaryLevel() {
        short lvl = this.activeInfo.getSlotValue(this.owner.markings);
        if (lvl == 0) {
            lvl = this.activeInfo.getSlotValue(0);
        }
        return lvl;
    }

    /**
     * Null or empty filters match everything. Each filter is tried against the fields in turn and
     * skipped at the first hit; the method returns false as soon as one non-empty filter matches
     * none of them.
     */
    public final boolean matchesFilter(final String[] filters) {
        if (filters == null || filters.length < 1) return true;

        // every non-empty filter has to match at least one of the fields
        for (final String filter : filters) {
            if (filter.isEmpty() || Decompressor.matches(Decompressor.normalize(this.getDisplayName(), false), filter) || Decompressor.matches(Decompressor.normalize(this.baseInfo.getName(false), false), filter)) {
                continue;
            }

            boolean found = false;
            // Each move id plus 110000 is looked up as a string and normalized before matching.
            for (short move : this.owner.moves) {
                if (Decompressor.matches(Decompressor.normalize(Strings2.lookup(move + 110000), false), filter)) {
                    found = true;
                    break;
                }
            }

            if (found) continue;

            // Next come the primary level's string (id plus 210000) and the names of both types of
            // activeInfo, with a null type skipped.
            boolean foundSub = Decompressor.matches(Decompressor.normalize(Strings2.lookup(this.getPrimaryLevel() + 210000), false), filter);
            if (!foundSub) {
                for(MonsterType k : new MonsterType[] { this.activeInfo.primaryKind, this.activeInfo.secondaryKind }) {
                    if (k != null && Decompressor.matches(Decompressor.normalize(k.getLabel(), false), filter)) {
                        foundSub = true;
                        break;
                    }
                }
            }

            if (foundSub) continue;

            // Last tries are the hp override entry's name (only when the override is positive),
            // the nature's name and the displayed trainer name; if none matches, the method
            // returns false.
            if (!(this.owner.getHpOverride() > 0 && Decompressor.matches(Decompressor.normalize(Strings2.lookup(EntryRegistry2.INSTANCE.getOrCreate(this.owner.getHpOverride()).nameKey), false), filter)
                    || Decompressor.matches(Decompressor.normalize(Strings2.lookup(this.owner.nature.stateId + 180000), false), filter)
                    || Decompressor.matches(Decompressor.normalize(this.owner.getDisplayOtName(), false), filter))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns EMPTY_FLAGS at once for a record with the special flag; otherwise each check that
     * passes appends one string id.
     */
    public final TIntList getWarnings() {
        if (this.owner.isSpecialFlagA()) return EMPTY_FLAGS;
        TIntList list = null;
        if (this.baseInfo.category == Category7.DOUBLE || this.baseInfo.category == Category7.SINGLE) {
            list = appendFlag(list, 2371);
        }

        if (this.owner.isFlagA()) {
            list = appendFlag(list, 2372);
        }

        if (this.owner.isFlagH()) {
            list = appendFlag(list, 2373);
        }

        if (this.owner.isFlagC()) {
            list = appendFlag(list, 2374);
        }

        if (this.owner.isFlagD()) {
            list = appendFlag(list, 2387);
        }

        // The timestamp is in seconds, so it is scaled to milliseconds and read as a UTC year; a
        // record whose year is at least ten below the current year gets 2378.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(this.owner.timestamp * 1000L);
        if (cal.get(1) <= Year.now().getValue() - 10) {
            list = appendFlag(list, 2378);
        }

        // Counts origin marks plus one for flag A, and narrows the sum to a byte before the
        // comparison.
        if ((byte)(this.owner.originMarks.length + (this.owner.isFlagA() ? 1 : 0)) > 0) {
            list = appendFlag(list, 2375);
        }

        if (this.owner.getMaxContestRank() == 31) {
            list = appendFlag(list, 2376);
        }

        if (this.owner.getTotalContestRanks() >= 120) {
            list = appendFlag(list, 2376);
        }

        if (this.owner.formNumber >= 75) {
            list = appendFlag(list, 2377);
        }

        // Counts the Cell2 stats whose contest rank is 0; five or more adds 2389.
        int zeroRankCount = 0;
        for (final Cell2 stat : Cell2.VALUES) {
            if (this.owner.getContestRank(stat) == 0) {
                ++zeroRankCount;
            }
        }

        if (zeroRankCount >= 5) {
            list = appendFlag(list, 2389);
        }

        // A list that was never created means no warning applied.
        return list == null ? EMPTY_FLAGS : list;
    }

    /**
     * Requires the game world's player key to equal the table's user id. It then compares the
     * record's owner trainer in the way chosen by the game version's mapped ordinal, and unmapped
     * ordinals give false.
     */
    public final boolean isCurrentUser() {
        TableDef tables = GameGlobals.versionInfo.tables;
        if (!GameGlobals.gameWorld.playerKey.equals(tables.userId)) {
            return false;
        } else {
            switch (EnumOrdinalMap7.ordinalMap[this.owner.gameVersion.index]) {
                case 1:
                    return this.owner.ownerTrainer.equals(tables.userId);
                case 2:
                    // only ids that fit in an int can be compared with the numeric user id
                    long value = this.owner.ownerTrainer.value;
                    // Checking the int range first keeps toInt from failing on a long that cannot
                    // equal intUserId.
                    return value >= -2147483648L && value <= 2147483647L && this.owner.ownerTrainer.toInt() == tables.intUserId;
                default:
                    return false;
            }
        }
    }

    /**
     * Compares the trainer name with a fixed string literal.
     */
    public final boolean isPlaceholder() {
        return this.owner.otName.equals("{STRING_5692}");
    }
}
