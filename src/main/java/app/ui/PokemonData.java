package app.ui;

/**
 * Identifies a single column and owns all of its data fields.
 */
public final class PokemonData implements Cloneable {

    // ───── identity & ownership ─────────────────────────────────────────────
    public CacheKey2 owner;
    public ColumnType gameVersion = ColumnType.DEFAULT;
    public CacheKey2 ownerTrainer;
    public Config metLocation;
    /** Its slot in the party or box that holds it (BaseActor, SlotCollection); GameClient sets -1. */
    public short slotIndex;

    // ───── numeric scalars & text ───────────────────────────────────────────
    public short sprite;
    public short species;
    public int pid;
    public CacheKey2 originTrainer;
    public String otName;
    public String nickname;
    public byte ability;
    public byte ribbonBits;
    public byte pokerus;
    public short currentHp;
    public short statHp;
    public short hpOverride;    // -1 = unset
    public int experience;
    public byte copyPackedFlags;    // two bits per move slot
    public short heldItem;
    public short[] moves;
    public byte[] pp;
    public final short[] evs;    // six entries
    public byte ivHp;
    public byte ivAtk;
    public byte ivDef;
    public byte ivSpAtk;
    public byte ivSpDef;
    public byte markings;
    public byte publicTrainerId;
    public byte sheen;
    public int eggLocation;
    public byte languageId;
    public byte formNumber;
    public int contestRanks;    // five bits per stat slot
    public byte forme;
    public long bitFlags;
    public short statusFlags;
    public int timestamp;
    public short specialFlags;
    public final short[] contestStatsEarned;
    public MonsterType shinyInfo;
    public ActionKind originMark;
    public ActionKind[] originMarks;
    public Nature nature;
    public ValueEnum statCharacteristic;
    public CacheKey2 lastTradeTrainer;

    public PokemonData(CacheKey2 owner) {
        CacheKey2 empty = CacheKey2.ZERO;
        ownerTrainer = empty;
        originTrainer = empty;
        otName = "";
        nickname = "";
        hpOverride = -1;
        moves = new short[4];
        pp = new byte[4];
        evs = new short[6];
        eggLocation = -1;
        // New columns start with language id 3 and an egg location of -1.
        languageId = 3;
        contestStatsEarned = new short[4];
        shinyInfo = null;
        originMark = ActionKind.NONE;
        originMarks = ActionKind.EMPTY_TYPES;
        nature = Nature.NEUTRAL;
        statCharacteristic = ValueEnum.DEFAULT;
        lastTradeTrainer = empty;
        this.owner = owner;
        // The timestamp is in seconds since the epoch and is truncated to an int.
        this.timestamp = (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Pick a single flag value from an 8-bit flag map in a fixed precedence order.
     */
    public static byte lowestFlagBit(byte init) {
        // Checks run in a fixed order rather than by bit position, so 0x08 beats 0x80, which beats
        // 0x10, 0x20 and 0x40. Any of the low three bits yields 0x07 itself, not the single bit.
        // For example, 0x0C gives 0x08 and 0x03 gives 0x07.
        if (init == 0) return 0;
        if ((init | 0x08) == init) return 0x08;
        if ((init | 0x80) == init) return (byte) 0x80;
        if ((init | 0x10) == init) return 0x10;
        if ((init | 0x20) == init) return 0x20;
        if ((init | 0x40) == init) return 0x40;
        if ((init & 0x07) > 0)     return 0x07;
        return 0;
    }

    // updates the nature field from the pid
    public final void refreshNature() {
        // The pid is read as unsigned before the remainder, so a negative int still maps to an
        // index in 0..24. For example, pid -1 is 4294967295, which gives 20.
        this.nature = (Nature) Nature.BY_ID.get((byte) (Long.remainderUnsigned(this.pid & 0xFFFFFFFFL, 25L)));
    }

    /** PacketReader2's name for refreshNature, after it set the pid's low byte to the nature code. */
    public final void updateStats(Nature previous) {
        refreshNature();
    }

    public final CacheKey2 getOwner() { return owner; }
    public final ColumnType getGameVersion() { return gameVersion; }
    public final CacheKey2 getOwnerTrainer()    { return ownerTrainer; }
    public final Config getMetLocation()   { return metLocation; }
    public final short getSprite()            { return sprite; }
    public final short getSpecies()           { return species; }

    public final short getDisplaySpecies() {
        if (isSpecialFlagA()) return Sprites.SPECIAL_SPECIES;
        return Sprites.displaySpecies(this.formNumber, this.species);
    }

    // ── status flag bits ──────────────────────────────────────────────────
    public final boolean isFlagA()           { return (statusFlags & 9) != 0; }
    public final boolean isFlagB()           { return (statusFlags & 8) != 0; }

    public final void setStatusFlags(short statusFlags) {
        this.statusFlags = statusFlags;
        // originMark only moves between NONE and FLAGGED here. Any other mark is left alone when
        // the flag changes.
        if (isFlagA() && originMark == ActionKind.NONE) originMark = ActionKind.FLAGGED;
        else if (!isFlagA() && originMark == ActionKind.FLAGGED) originMark = ActionKind.NONE;
    }

    public final boolean isFlagC()           { return (statusFlags & 2) != 0; }
    public final boolean isFlagD()           { return (statusFlags & 0x10) != 0; }

    public final boolean isAltForm() {
        return species == 492 && formNumber == 1;
    }

    public final boolean isAltFormFlagged() {
        return species == 492 && (statusFlags & 0x100) != 0;
    }

    public final boolean isFlagG()           { return (statusFlags & 0x80) != 0; }

    // PartyFrame's names: an egg (as Card.getDisplayName and getDisplaySpecies treat it), the sprite
    // species, the two sprite flags as MonsterFrame hands them to Sprites, the held item, and the
    // alternate form that the frame offers to revert.
    public final boolean isPlaceholder()      { return isSpecialFlagA(); }
    /** HallOfFameScreen2's name for it: an egg shows no level. */
    public final boolean isUnknown()          { return isSpecialFlagA(); }
    /** The rule checks' name for the same flag (Card.isDead reads it too). */
    public final boolean isDead()             { return isSpecialFlagA(); }
    /** BlockingRule's name for it: a team clause refuses eggs (a guess; the code gives no other flag for it). */
    public final boolean isBlocking()         { return isSpecialFlagA(); }
    /** MinimumCountCondition's name for it: an egg doesn't count toward the team's minimum. */
    public final boolean isEmpty()            { return isSpecialFlagA(); }
    /** EffectsSlot's test, as EntityManager2 counts the active units: not an egg, and HP left. */
    public final boolean isActive()           { return !isSpecialFlagA() && currentHp > 0; }
    /** PromptAction's prompt slots take a monster that is available: the code doesn't say more, so one that is no placeholder. */
    public final boolean isAvailable()        { return !isPlaceholder(); }
    public final short getSpriteId()          { return getDisplaySpecies(); }
    public final boolean isSpecial()          { return isFlagA(); }
    public final boolean isBoosted()          { return isFlagH(); }
    public final short getId()                { return heldItem; }
    public final boolean hasImage()           { return heldItem > 0; }
    public final boolean hasDetails()         { return isAltForm(); }
    public final boolean isFlagH()           { return (statusFlags & 4) != 0; }
    // TradeScreen's names: the two sprite flags as PartyFrame hands them to Sprites (shiny is flag
    // A, whose mask holds flag B's bit, the special shiny), and the held item.
    public final boolean isShiny()            { return isFlagA(); }
    /** BattleHud's name for isShiny: its badge then shows the shiny mark (a guess, after TradeScreen's shiny badge). */
    public final boolean isHighlighted()      { return isFlagA(); }
    /** LevelLoader's names: the preview draws the variant (shiny) sprite, and raises the isFlagH (larger) ones (guess, after HallOfFameScreen's use of both). */
    public final boolean hasVariant()         { return isFlagA(); }
    public final boolean isElevated()         { return isFlagH(); }
    public final boolean isSpecialShiny()     { return isFlagB(); }
    // MarketScreen's price tiers: the top tier (checked first) is flag B, held inside flag A's mask,
    // the high tier.
    public final boolean isTopTier()          { return isFlagB(); }
    public final boolean isHighTier()         { return isFlagA(); }
    public final boolean getAltForm()         { return isFlagH(); }
    public final boolean hasHeldItem()        { return hasImage(); }
    /** RentalWindow's item clause: two cards share a group when they hold the same item (0: none). */
    public final short getGroupId()           { return heldItem; }
    /** RentalWindow disables such a card like a listed one (JUDGEMENT: a placeholder, as the other names of that flag). */
    public final boolean isExcluded()         { return isPlaceholder(); }
    /** StageScreen shows the owner badge only for a card that is not this (a guess: an egg, as the other names of that flag; the code gives no other). */
    public final boolean isGuest()            { return isPlaceholder(); }
    /** RentalWindow's option 0x20 refuses such a card (JUDGEMENT: flag D, the one Card labels apart with a later text id; the code gives no other). */
    public final boolean isRestricted()       { return isFlagD(); }
    /** IncubatorPanel's egg (placed in the incubator, shown with egg frames), as the other names of that flag. */
    public final boolean isPlaceable()        { return isSpecialFlagA(); }
    /** IncubatorPanel's names for the two sprite flags, as Card hands them to Sprites (isLocked, isHidden there). */
    public final boolean getVariant()         { return isFlagA(); }
    public final boolean getStyle()           { return isFlagH(); }
    /** IncubatorSlot won't offer such a card for trade (JUDGEMENT: the restricted flag D; the code gives no other). */
    public final boolean isLocked()           { return isRestricted(); }

    public final CacheKey2 getOriginTrainer()   { return originTrainer; }

    public final boolean isOriginMatch(Tier2 tC, CacheKey2 trainerId_) {
        if (EnumOrdinalMap3.TYPE_INDEX[tC.level] == 2) return this.originTrainer.equals(trainerId_);
        if (EnumOrdinalMap3.TYPE_INDEX[tC.level] == 3) return true;
        return this.originTrainer.equals(trainerId_) && (this.statusFlags & 0x400) == 0;
    }

    public final String getOtName()           { return otName; }
    /** HallOfFameScreen2's name: the original trainer, on its line 1807. */
    public final String getName()             { return otName; }

    public final String getDisplayOtName() {
        String otName2 = this.otName;
        // The literal text "Unknown OT" is replaced by a localized string. Names that hold
        // placeholders get those placeholders expanded.
        if (otName.equals("Unknown OT")) otName2 = Text.byId(2540);
        else if (otName.contains("{STRING_")) {
            otName2 = Text.resolvePlaceholders(otName);
        }
        return otName2;
    }

    public final boolean hasNickname() { return this.nickname != null && !this.nickname.isEmpty(); }
    public final String getNickname()         { return nickname; }

    public final byte getPokerus()            { return pokerus; }

    // ── current/base HP ───────────────────────────────────────────────────
    public final short getCurrentHp()         { return currentHp; }

    public final void setCurrentHp(short hp) {
        // Negative HP is stored as 0.
        if (hp <= 0) hp = 0;
        this.currentHp = hp;
    }

    /** TitanSteamEffect's name: the form change ends by setting the maximum HP (as PlayerData.level) back. */
    public final void setLevel(short maxHp) {
        this.hpOverride = maxHp;
    }

    public final short getHpOverride() {
        // A value of -1 means unset and falls back to statHp. Any other value, including 0, is
        // used as is.
        return hpOverride != -1 ? this.hpOverride : statHp;
    }

    /** True when the effective HP value is positive. */
    public final boolean hasHpOverride() { return getHpOverride() > 0; }

    public final int getExperience()          { return experience; }
    public final short getHeldItem()          { return heldItem; }
    /** UniqueItemChecker's name for getHeldItem (the item clause: no two cards hold the same item). */
    public final short getTypeId()            { return heldItem; }

    public final short[] getMoves()           { return moves; }
    public final short getMove(int i)         { return moves[i]; }
    /** MessageBox2's name for getMove: its four move buttons, one per move slot. */
    public final short getSlotId(int i)       { return moves[i]; }

    public final boolean hasMove(short moveId) {
        if (moveId == 0) return false;
        // move 165 also counts when no PP slot has points left
        if (moveId == 165) {
            boolean allEmpty = true;
            for (int i = 0; i < pp.length; i++) {
                if (pp[i] > 0) { allEmpty = false; break; }
            }
            if (allEmpty) return true;
        }
        for (int i = 0; i < moves.length; i++) {
            if (moves[i] == moveId) return true;
        }
        return false;
    }

    public final byte getPp(int i)            { return pp[i]; }

    public final byte computeFriendship(int i, byte friendshipValue2) {
        if (friendshipValue2 == 1) return 1;
        if (i < 0 || i > 3) i = 0;
        else i = this.copyPackedFlags >> (2 * i) & 0x03;
        // This adds 20% of the base per multiplier step. For example, base 20 with multiplier 3
        // gives floor(12) + 20 = 32. A base of 1 always returns 1.
        return (byte) (Math.floor(friendshipValue2 * 0.2 * i) + friendshipValue2);
    }

    /**
     * Set PP for the given move slot. Clamps to [0, 100].
     */
    public final void setPp(int idx, byte msv) {
        int min = 0;
        int max = 100;
        ClampRange range = ClampRange.DEFAULT;
        byte s = msv;
        if (s < min) s = (byte) min;
        else if (msv > max) s = (byte) max;

        msv = s;
        this.pp[idx] = msv;
    }

    public final short getContestStat(int statIdx) {
        return contestStatsEarned[statIdx];
    }

    public final boolean hasContestStat() {
        for (short temp : contestStatsEarned) if (temp > 0) return true;
        return false;
    }

    /**
     * Read an EV value. Skipped slots return 0.
     */
    public final short getEvFor(Cell2 s) {
        if (s.skipped) return 0;
        return evs[s.index];
    }

    public final short getTotalEvs() { return getEvSumExcept(-1); }

    /**
     * Sum of all EV slots except the given skip index.
     */
    public final short getEvSumExcept(int skipIdx) {
        short sum = 0;
        for (int i = 0; i < evs.length; i++) {
            if (i != skipIdx) sum += evs[i];
        }
        return sum;
    }

    public final short getIvFor(Kind4 s) {
        switch (CategoryIndexTable.kindCaseMap[s.id]) {
            case 1:  return (short) (ivHp & 0xFF);
            case 2:  return (short) (ivAtk & 0xFF);
            case 3:  return (short) (ivDef & 0xFF);
            case 4:  return (short) (ivSpAtk & 0xFF);
            case 5:  return (short) (ivSpDef & 0xFF);
            default: return (short) 0;
        }
    }

    public final byte getSheen()              { return sheen; }
    public final byte getLanguageId()         { return languageId; }

    // ── packed five-bit ranks ─────────────────────────────────────────────
    public final byte getContestRank(Cell2 s) {
        if (s.skipped) return 0;
        // Each slot uses five bits at index*5, so its range is 0..31. Skipped cells read as 0.
        return (byte) ((contestRanks >> (s.index * 5)) & 0x1F);
    }

    /** DamageCalculator's and TradeScreen's names for the stat's packed five-bit value. */
    public final byte ivFor(Cell2 s) { return getContestRank(s); }
    /** IvsCommand's name for ivFor. */
    public final byte statFor(Cell2 s) { return getContestRank(s); }
    public final byte getIv(Cell2 s) { return getContestRank(s); }

    public final short getTotalContestRanks() {
        short sum = 0;
        for (Cell2 c : Cell2.VALUES) sum += getContestRank(c);
        return sum;
    }

    public final byte getMaxContestRank() {
        byte max = 0;
        for (Cell2 c : Cell2.VALUES) {
            byte r = getContestRank(c);
            if (r > max) max = r;
        }
        return max;
    }

    /** The single slot holding the highest rank, or null when it is shared. */
    public final Cell2 getTopContestRibbon() {
        byte max = 0; Cell2 best = null;
        for (Cell2 c : Cell2.VALUES) {
            byte r = getContestRank(c);
            // The strict > means that when every rank is 0, best stays null. Equal maxima also end
            // in null through the second loop.
            if (r > max) { max = r; best = c; }
        }
        byte maxRank = max;
        for (Cell2 c : Cell2.VALUES) {
            if (c != best && getContestRank(c) == maxRank) return null;
        }
        return best;
    }

    public final void setContestRank(Cell2 s, int rank) {
        if (s.skipped) return;
        if (rank > 31) rank = 31;
        if (rank < 0) rank = 0;
        int shift = s.index * 5;
        // Clearing the 5-bit window first keeps the neighbouring slots intact. rank is clamped
        // beforehand so it cannot spill over into them.
        contestRanks = contestRanks & ~(31 << shift) | rank << shift;
    }

    public final byte getForme()              { return forme; }
    public final byte getFormNumber()         { return formNumber; }

    public final boolean isBitSet(int pos) { return (bitFlags & (1L << pos)) != 0; }

    // three-bit fields stored above bit 0
    public final boolean isBitFieldAtLeast(int slot, int min) {
        // Slot n covers bits 3n+1..3n+3, so a field can hold 0..7.
        return (bitFlags >> slot * 3 + 1 & 7L) >= min;
    }

    public final int getTimestamp() { return timestamp; }

    public final boolean isSpecialFlagA() { return (specialFlags & 0x01) != 0; }

    public final Nature getNature()         { return nature; }

    public final void setNature(Nature nature) {
        byte nL = nature.stateId;
        int oL = pid & 255;
        byte adjust;
        if ((pid & 0x80000000) != 0) { // the sign bit shifts the stored offset
            adjust = 23;
        } else adjust = 0;
        // This rewrites only bits 8..15 of the pid. The low byte and the sign bit are kept, and
        // the change to bits 8..15 moves the unsigned pid mod 25 onto the requested nature id. 256
        // mod 25 is 6, and 21 is its inverse mod 25, because 6*21 = 126 ≡ 1. The 23 makes up for
        // the sign bit's share of the remainder, since 2^31 mod 25 is 23 and so removing it takes
        // away 2 ≡ -23.
        int val = ((nL - (oL % 25) - adjust) % 25);
        // Java's % keeps the sign, so adding 25 and taking the remainder again brings a negative
        // difference into 0..24.
        val = val + 25;
        val = val % 25;
        val *= 21;
        val %= 25;
        val = val << 8;
        // Adding oL after the OR cannot carry into bit 8, because both val and the masked pid have
        // zero low bytes.
        pid = (pid & 0x80000000 | val) + oL;

        // This re-derives nature from the new pid, so the field follows the stored value rather
        // than the argument.
        refreshNature();
    }

    public final ActionKind getOriginMark()    { return originMark; }

    public final boolean hasOriginMark(ActionKind oM) {
        if (oM == ActionKind.STANDARD || oM == ActionKind.NONE) return true;
        if (oM == ActionKind.FLAGGED) return isFlagA();
        for (ActionKind t : this.originMarks) if (t == oM) return true;
        return false;
    }

    public final void setEv(short msv, Cell2 s) {
        if (s.skipped) return;
        byte index = s.index;
        int min = 0;
        int max = 252;
        ClampRange range = ClampRange.DEFAULT;
        if (msv < min) msv = (short) min;
        else if (msv > max) msv = (short) max;

        short sum = getEvSumExcept(index);
        // The total over all six slots is capped at 510, so one slot may end below 252. For
        // example, with 400 already used elsewhere, a request of 200 stores 110.
        if (sum + msv > 510) msv = (short) (510 - sum);
        if (evs[index] != msv) evs[index] = msv;
    }

    public final void addOriginMark(ActionKind oM) {
        if (hasOriginMark(oM)) return;
        if (!oM.isAssignable()) return;
        ActionKind[] nL = java.util.Arrays.copyOf(this.originMarks, this.originMarks.length + 1);
        nL[nL.length - 1] = oM;
        this.originMarks = nL;
        // the first added mark becomes the current one
        if (this.originMark == ActionKind.NONE) this.originMark = oM;
    }

    public void setMovesAndPp(short[] moves, byte[] pp) {
        // The arrays are stored by reference. Callers must pass length-4 arrays if they later rely
        // on slot indexes 0..3.
        this.moves = moves;
        this.pp = pp;
    }

    /**
     * Default level for a species; 35 when it can't be looked up.
     */
    public static byte levelForSpecies(short species) {
        if (species <= 0) return 0;
        try {
            CardDefinition pi = Catalog.getInstance().getCard(species);
            if (pi == null) return 35;
            byte lvl = pi.getStageBoostWith(false);
            return lvl > 0 ? lvl : 35;
        } catch (Throwable ignored) { return 35; }
    }

    /** GameWidget's name for metLocation (the collection the monster stands in). JUDGEMENT: away is standing in none (NONE). */
    public final boolean isAway() {
        return this.metLocation == Config.NONE;
    }
}
