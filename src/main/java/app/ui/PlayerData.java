package app.ui;

import java.util.EnumMap;

/**
 * Per-entity view of a card's data: zone definition, slot, level, readiness and state.
 */
public final class PlayerData {
  public Definition zone;
  public PokemonData entity;
  public byte slot;
  public short level = 1;
  /** The form id ShipSpawnAction writes before it sets the unit's form; the code gives no reader. */
  public short formId;
  /** The gender icon index under MonsterFrame's name: load sets it with slot (Card.getPlayability). */
  public byte playability;
  /** TalentItem's unit kind: its group (the code gives no more of it, nor what sets it). */
  public static final class Kind {
    public UnitGroup group = UnitGroup.NORMAL;
  }
  public final Kind kind = new Kind();

  /** MonsterFrame's name: the record's species as drawn (an egg's shows as one). */
  public final short getDisplaySpecies() {
    return this.entity.getDisplaySpecies();
  }

  public ActionKind phase = ActionKind.THREE_SPECIAL;
  public boolean ready;
  public short lastVersion = -1;

  public final EnumMap cooldowns;
  public byte zoneOffset;

  public int counter;
  public Faction state;
  /**
   * Set from the battle packets (TaskHandler.configure, configureAndSend): the ball, the location
   * byte, the seed (read only for species 327, its spot pattern), and the extra value and flags.
   */
  public byte ball;
  public byte location;
  public int seed;
  public short extra;
  public short flags;

  public PlayerData(Card boxed) {
    this.cooldowns = new EnumMap<>(Cell2.class);
    this.counter = 0;
    this.state = Faction.STATE_ZERO;
    this.load(boxed);
  }

  public PlayerData() {
    this.cooldowns = new EnumMap<>(Cell2.class);
    this.counter = 0;
    this.state = Faction.STATE_ZERO;
    this.entity = new PokemonData(CacheKey2.ZERO);
  }

  /**
   * Copies card data in; sets ready so findZoneCode stops returning -1.
   */
  public final void load(Card boxed) {
        PokemonData pokemon;
        this.entity = (pokemon = boxed.owner);
        this.zone = Registry.getInstance().getItemById(pokemon.species);
        this.slot = boxed.getPlayability();
        this.playability = this.slot;
        this.level = boxed.effects.statFor(Cell2.HP);
        this.ready = true;
        this.zoneOffset = (pokemon = this.entity).forme;
        final short version;
        // The first load records the entity's HP override; later loads that see a different value
        // put the recorded one back.
        if ((version = this.lastVersion) == -1) {
            this.lastVersion = pokemon.getHpOverride();
        } else if (version != pokemon.getHpOverride()) {
            this.entity.hpOverride = this.lastVersion;
        }
    }

  /**
   * Returns -1 until load has run, since zone is unset before then.
   */
  public final short findZoneCode() {
    if (!ready) return -1;
    return zone.getSlotValue(entity.markings);
  }

  public final String getDisplayName() {
    return entity.hasNickname() ? entity.nickname : Text.format(entity.species + 150000);
  }

  public final CacheKey2 getKind() {
    return entity.owner;
  }

  public final byte getSlot() {
    return slot;
  }

  public final PokemonData getEntity() {
    return entity;
  }

  /**
   * A positive base index and forme offset select a sibling definition at base + offset - 1, e.g.
   * base 10, offset 2 gives id 11.
   */
  public final Definition getActiveZone() {
    Definition z = this.zone;
    if (z.extraValue > 0 && this.zoneOffset > 0) {
      z = Registry.getInstance().getItemById((short) (this.zone.extraValue + this.zoneOffset - 1));
    }

    return z;
  }

  public final short getLevelKey() {
    short species = this.entity.species;
    return Sprites.resolve(this.zoneOffset, species);
  }

    /**
     * An entity with current HP below 1 counts as hidden.
     */
    public final boolean isHidden() {
      return this.entity.currentHp < 1;
   }

  /** SidePanel dims a ball whose monster is out of HP (a guess: the code doesn't say which flag dims it). */
  public final boolean isFlagged() {
    return isHidden();
  }

  public final short getEntityId() {
    return entity.species;
  }

  /**
   * Hidden entities report rank 0, whatever their ability.
   */
  public final byte getRank() {
    return this.isHidden() ? (byte)0 : this.entity.ability;
  }

  /**
   * Any change is rejected while the stat characteristic is non-null, whichever target state is
   * given.
   */
  public final void setState(Faction next) {
    if (next != Faction.STATE_ZERO && !this.entity.statCharacteristic.nullable) {
      throw new IllegalArgumentException(this.entity.statCharacteristic.value + "->" + next.code);
    } else if (next == Faction.STATE_ZERO && !this.entity.statCharacteristic.nullable) {
      throw new IllegalArgumentException(this.entity.statCharacteristic.value + "->" + next.code);
    } else {
      this.state = next;
    }
  }

  /**
   * A unit whose record is exempt gets no faint animation and message (BattleScreen2.applyAction);
   * nothing in the code sets it.
   */
  public boolean exempt;

  /** Set by the battle-start packet when it names a transform id above 0 (PacketReader2); nothing in the code reads it. */
  public boolean hasItem;

  public final boolean isExempt() {
    return this.exempt;
  }

  public final boolean isNullState() {
    return this.entity.statCharacteristic.nullable;
  }
}
