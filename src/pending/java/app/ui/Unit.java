package app.ui;

import java.util.HashSet;

/**
 * One creature on the battle field: the actor (trainer or wild side) that sends it out, the party
 * slot it stands for, and its place on the board (side and slot). The battle-start packet fills
 * its volatile state (PacketReader2.readSprite); the screen and the effects read and change it.
 */
public final class Unit {
    public final BaseActor actor;
    public final TaskHandler handler;
    public final byte side;
    public final byte slot;
    /** The party slot's data; the unit shows and changes the same record. */
    public final PlayerData data;
    public boolean disposed;
    public boolean visible = true;

    /** Volatile statuses from the battle-start packet, by the status that each bit adds. */
    public final HashSet statusSet = new HashSet();
    public boolean ignored;
    public Unit target;
    public boolean taunted;
    public boolean bit2;
    public boolean tormented;
    public boolean healBlocked;
    public boolean infatuated;
    public boolean leechSeeded;
    public boolean confused;
    public boolean berserk;
    public boolean critBoosted;
    public boolean ingrained;
    public boolean flagB;
    public boolean entangled;
    public boolean bit11;
    public boolean bit12;
    public boolean boolFlag;
    public short optionalShort;
    public short shortA;
    public short shortB;
    public short shortC;
    public short first;
    public short second;
    public short counter;
    public short[] values;
    public EffectKind effectKindA;
    public EffectKind effectKindB;
    public ActionKind style;
    public byte trait;

    /** Stat stages by Cell2 index, -6 to 6. */
    public final byte[] stages = new byte[Cell2.VALUES.length];
    /** Per-axis ranks and their values, four axes. */
    public final byte[] ranks = new byte[4];
    public final short[] rankValues = new short[4];

    /** The move in progress: id, slot, extra data, per-slot sources and flags, rank map, quality. */
    public short moveId;
    public byte moveSlot;
    public int moveExtra;
    public short[] moveSources;
    public byte[] moveFlags;
    public short rankMap;
    public byte quality;

    public Unit(BaseActor actor, TaskHandler handler, CardSelection position) {
        this.actor = actor;
        this.handler = handler;
        this.side = position.side;
        this.slot = position.slot;
        this.data = handler.packet;
    }

    /** Species, form, nickname, status flags, ball, location, seed and language, as the party slot takes them, plus the action kind. */
    public final void configure(short species, byte formNumber, String nickname, short statusFlags, byte ball,
            byte location, int seed, byte languageId, ActionKind style) {
        this.handler.configure(species, formNumber, nickname, statusFlags, ball, location, seed, languageId);
        this.style = style;
    }

    public final void setCellValue(byte stage, Cell2 stat) {
        this.stages[stat.index] = stage;
    }

    public final void setRankValue(byte axis, byte rank, short value) {
        this.ranks[axis] = rank;
        this.rankValues[axis] = value;
    }

    public final void setMoveData(short moveId, byte slot, int extra, short[] sources, byte[] flags, short rankMap,
            byte quality) {
        this.moveId = moveId;
        this.moveSlot = slot;
        this.moveExtra = extra;
        this.moveSources = sources;
        this.moveFlags = flags;
        this.rankMap = rankMap;
        this.quality = quality;
    }

    public final void setTrait(byte trait) {
        this.trait = trait;
    }

    public final CacheKey2 getKey() {
        return this.data.getKind();
    }

    public final CacheKey2 getId() {
        return getKey();
    }

    public final short getSpeciesId() {
        return this.data.getEntityId();
    }

    public final short getHp() {
        return this.data.entity.currentHp;
    }

    /** The nickname, or the species name when it has none. */
    public final String getName() {
        return this.data.getDisplayName();
    }

    public final String getDisplayName() {
        return getName();
    }

    public final String displayName() {
        return getName();
    }
}
