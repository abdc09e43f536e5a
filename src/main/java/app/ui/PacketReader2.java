/*
 * Decodes records from the shared byte reader, and each method consumes its fields strictly in the
 * order it reads them, so the read order is the wire layout. readSpriteTable builds a MapView, and
 * readSpriteConfig updates an existing TaskHandler located through the actor's slots. readSprite
 * builds a new Unit whose optional fields are gated by a bitmask. readTerrainTile and
 * readTileEntry each build a Card around a PokemonData. handlerAt is the bounds-checked lookup
 * that both sprite readers use to pick a handler.
 */
package app.ui;

public abstract class PacketReader2 extends BaseRecord {
	/**
	 * Layout: a kind byte and an unsigned count byte, then for each entry two bytes and two ints,
	 * which is 10 bytes per entry.
	 */
	public final MapView readSpriteTable() {
		byte kindCode = this.reader.get();
		// The kind code must resolve to a known Kind; the checked lookup is given the raw
		// code so an unknown value can be reported.
		MapView map = new MapView(Lookups.require(Kind.BY_CODE.get(kindCode), Kind.class, kindCode));
		// Masking reads the count as unsigned, so a byte of 0xC8 gives 200 entries rather than a
		// negative count that would skip the loop.
		int entryCount = this.reader.get() & 255;
		for (int i = 0; i < entryCount; i++) {
			// Java evaluates the arguments left to right, so the reads happen in wire order: byte,
			// byte, int, int.
			map.addEntry(this.reader.get(), this.reader.get(), this.reader.getInt(), this.reader.getInt());
		}
		return map;
	}

	public final void readSpriteConfig(BaseActor state, ItemType phase, Cell2[] cells) {
		byte slot = this.reader.get();
		byte idx = this.reader.get();
		byte flag = this.reader.get();
		// Flag 1 maps to ALTERNATE, 2 to ACTIVE, 3 to HIDDEN, and any other value to DEFAULT.
		Mode stage = flag != 1 ? flag != 2 ? flag != 3 ? Mode.DEFAULT : Mode.HIDDEN : Mode.ACTIVE : Mode.ALTERNATE;
		TaskHandler ops = handlerAt(state.getSlotsFor(state.resolve(slot)), idx);
		ops.status = stage;
		if (stage == Mode.ACTIVE) {
			ops.packet.entity.setCurrentHp((short) 1);
		}
		// Only ALTERNATE goes on to read the detail block and the per-cell values; every other
		// mode stops after the three header bytes.
		if (stage != Mode.ALTERNATE) {
			return;
		}
		CacheKey2 key = readObjectId();
		short itemId = this.reader.getShort();
		byte itemBoundFlag = this.reader.get();
		String itemHolder = readString();
		byte statusFlags = this.reader.get();
		byte extraFlag = this.reader.get();
		// id 327 is followed by an extra int
		int extraValue = itemId == 327 ? this.reader.getInt() : 0;
		short mainStat = this.reader.getShort();
		short mainStat2 = this.reader.getShort();
		short mainStat3 = this.reader.getShort();
		byte magFlag = this.reader.get();
		short secondaryId = this.reader.getShort();
		ActionKind actionKind = ActionKind.fromCode(this.reader.get());
		byte actionFlag = this.reader.get();
		short[] speciesIds = null;
		short transID = -1;
		// When the flag byte equals 1, a transform species short and four move shorts follow; any
		// other value means neither is present.
		boolean transformFlag = this.reader.get() == 1;
		if (transformFlag) {
			transID = this.reader.getShort();
			int moveCount = 4;
			short[] moveIds = new short[moveCount];
			for (int mi = 0; mi < moveCount; mi++) {
				moveIds[mi] = this.reader.getShort();
			}
			speciesIds = moveIds;
		}
		ops.configureAndSend(key, itemId, itemBoundFlag, itemHolder, statusFlags, extraFlag, extraValue, secondaryId, mainStat, mainStat2, mainStat3, actionKind, magFlag, actionFlag);
		// The four move ids are written into the entity only after configureAndSend has run.
		if (speciesIds != null) {
			for (int i = 0; i < speciesIds.length; i++) {
				ops.packet.entity.moves[i] = speciesIds[i];
			}
		}
		// Searches the zone's species list for transID. If it is missing, the index becomes -1 and
		// markings stay unchanged. If it is found, indices above 2 are clamped to 0, so a match at
		// index 4 gives markings 0. hasItem depends only on transID being positive.
		if (transID != -1) {
			PlayerData frame = ops.packet;
			short target = transID;
			byte mi = 0;
			while (true) {
				if (mi >= frame.zone.speciesIds.length) {
					mi = -1;
					break;
				} else if (frame.zone.speciesIds[mi] != target) {
					mi++;
				} else {
					break;
				}
			}
			if (mi >= 0) {
				PokemonData pokemon = frame.entity;
				if (mi < 0 || mi > 2) {
					mi = 0;
				}
				pokemon.markings = mi;
			}
			frame.hasItem = transID > 0;
		}
		PlayerData frame2 = ops.packet;
		// One entry is read per cell in the order of the cells array, and each put replaces any
		// earlier cooldown value for that cell.
		for (Cell2 axis2 : cells) {
			// The phase rank selects one short per cell (rank 0) or two (ranks 1 and 2); any other
			// mapping throws before more bytes are consumed.
			switch (phase.rank + 1) {
			case 1:
				short[] singleValue = {this.reader.getShort()};
				frame2.cooldowns.put(axis2, singleValue);
				break;
			case 2:
			case 3:
				short[] pairValue = {this.reader.getShort(), this.reader.getShort()};
				frame2.cooldowns.put(axis2, pairValue);
				break;
			default:
				throw new UnsupportedOperationException("");
			}
		}
	}

	/**
	 * Returns null after reading only the mode byte when the mode is DEFAULT. Otherwise it reads a
	 * fixed header, a status bitmask and the optional blocks that the mask selects, then trailing
	 * data that depends on tagType.
	 */
	public final Unit readSprite(BaseActor state, byte slotIndex, TagType tagType) {
		int mode = this.reader.get();
		Mode status = mode != 1 ? mode != 2 ? mode != 3 ? Mode.DEFAULT : Mode.HIDDEN : Mode.ACTIVE : Mode.ALTERNATE;
		if (status == Mode.DEFAULT) {
			return null;
		}
		CardSelection card = CardSelection.of(state.columnIndex, slotIndex);
		byte serverSlot = this.reader.get();
		byte handlerSlot = this.reader.get();
		BaseActor actor = state.resolve(serverSlot);
		TaskHandler ops = handlerAt(state.getSlotsFor(actor), handlerSlot);
		short itemId = this.reader.getShort();
		byte itemField = this.reader.get();
		String itemName = readString();
		short attr = this.reader.getShort();
		byte magic = this.reader.get();
		byte effect = this.reader.get();
		int extra = itemId == 327 ? this.reader.getInt() : 0;
		byte styleByte = this.reader.get();
		ActionKind style = ActionKind.fromCode(this.reader.get());
		Unit unit = new Unit(actor, ops, card);
		unit.configure(itemId, itemField, itemName, attr, magic, effect, extra, styleByte, style);
		// Some bits only set flags; others gate extra fields. The extra fields are read in the
		// order of the checks below, not in bit order: 1024, 8, 32, 64, 128, 256, 512, 8192,
		// 16384, 65536, 131072, 262144, 524288, 32768.
		int bits = this.reader.getInt();
		unit.ignored = (bits & 1) != 0;
		// A unit that is not ignored loses any existing target and is reset.
		if (unit.target != null && !unit.ignored) {
			unit.target = null;
			unit.resetTarget();
		}
		unit.taunted = (bits & 4) != 0;
		unit.statusSet.add(StatusEffectType.TAUNT);
		unit.bit2 = (bits & 2) != 0;
		unit.tormented = (bits & 8) != 0;
		unit.statusSet.add(StatusEffectType.TORM);
		unit.healBlocked = (bits & 16) != 0;
		unit.statusSet.add(StatusEffectType.HEAL_BLOCK);
		unit.leechSeeded = (bits & 2097152) != 0;
		unit.statusSet.add(StatusEffectType.LEECH_SEED);
		unit.infatuated = (bits & 1048576) != 0;
		unit.statusSet.add(StatusEffectType.INFATUATION);
		unit.confused = (bits & 4194304) != 0;
		unit.statusSet.add(StatusEffectType.CONFUSE);
		unit.berserk = (bits & 8388608) != 0;
		unit.statusSet.add(StatusEffectType.BERSERK);
		unit.critBoosted = (bits & 16777216) != 0;
		unit.statusSet.add(StatusEffectType.CRIT_BOOST);
		// Bit 1024 adds three bytes, ingrain, flagB and entangled, and each counts as true only
		// when it equals 1.
		if ((bits & 1024) != 0) {
			unit.ingrained = this.reader.get() == 1;
			unit.statusSet.add(StatusEffectType.INGRAIN);
			unit.flagB = this.reader.get() == 1;
			unit.entangled = this.reader.get() == 1;
			unit.statusSet.add(StatusEffectType.ENTANGLING_VINES);
		}
		unit.bit11 = (bits & 2048) != 0;
		unit.bit12 = (bits & 4096) != 0;
		// Bit 8 both sets tormented above and adds a last-move short here.
		if ((bits & 8) != 0) {
			unit.lastMoveId = this.reader.getShort();
		}
		if ((bits & 32) != 0) {
			unit.disabledMoveId = this.reader.getShort();
		}
		if ((bits & 64) != 0) {
			unit.encoreMoveId = this.reader.getShort();
		}
		// Bit 128 adds two shorts, the locked move first and then the lock item.
		if ((bits & 128) != 0) {
			short first = this.reader.getShort();
			short second = this.reader.getShort();
			unit.lockedMoveId = first;
			unit.lockItemId = second;
		}
		if ((bits & 256) != 0) {
			short[] overrides = new short[4];
			for (int oi = 0; oi < 4; oi++) {
				overrides[oi] = this.reader.getShort();
			}
			unit.values = overrides;
		}
		// Bit 512 block: move short, slot byte, an int only for move 327, four (short, byte)
		// pairs, then two shorts and a quality byte. That is 20 bytes, or 24 with the int.
		if ((bits & 512) != 0) {
			short moveId = this.reader.getShort();
			byte slot = this.reader.get();
			int extraData = moveId == 327 ? this.reader.getInt() : 0;
			short[] sources = new short[4];
			byte[] flags = new byte[4];
			for (int s = 0; s < 4; s++) {
				sources[s] = this.reader.getShort();
				flags[s] = this.reader.get();
			}
			short savedShort = this.reader.getShort();
			short rankMap = this.reader.getShort();
			byte qualityByte = this.reader.get();
			unit.setMoveData(moveId, slot, extraData, sources, flags, rankMap, qualityByte);
			unit.shortC = savedShort;
		}
		if ((bits & 8192) != 0) {
			unit.typeOverride = MonsterType.fromCode(this.reader.get());
			unit.secondTypeOverride = MonsterType.fromCode(this.reader.get());
		}
		if ((bits & 16384) != 0) {
			// When both 512 and 16384 are set, this later read replaces the shortC value saved in
			// the 512 block.
			unit.shortC = this.reader.getShort();
		}
		if ((bits & 65536) != 0) {
			unit.counter = this.reader.getShort();
		}
		if ((bits & 131072) != 0) {
			unit.boolFlag = true;
		}
		if ((bits & 262144) != 0) {
			PokemonData pokemon = unit.data.entity;
			byte characteristicCode = this.reader.get();
			pokemon.statCharacteristic = Lookups.require(ValueEnum.BY_VALUE.get(characteristicCode), ValueEnum.class, characteristicCode);
		}
		if ((bits & 524288) != 0) {
			// Each of the four entries is a short followed by a byte, and the byte is passed
			// before the short.
			for (byte axis = 0; axis < 4; axis = (byte) (axis + 1)) {
				short rankShort = this.reader.getShort();
				unit.setRankValue(axis, this.reader.get(), rankShort);
			}
		}
		if ((bits & 32768) != 0) {
			unit.visible = false;
		}
		// The int holds the packed per-cell values; fromBits expands it into one byte per entry of
		// Cell2.VALUES, matched by index.
		int axes = this.reader.getInt();
		// Each unpacked value is matched by index into Cell2.VALUES, so unpack must return no more
		// entries than VALUES has.
		byte[] rankValues = Cell2.unpack(axes);
		for (int i = 0; i < rankValues.length; i++) {
			Cell2 axis2 = Cell2.VALUES[i];
			unit.setCellValue(rankValues[i], axis2);
		}
		// FLOAT_TAG adds three bytes and a short, and BYTES_TAG adds a trait byte plus an optional
		// faction byte. Any other tag reads nothing more.
		if (tagType == TagType.FLOAT_TAG) {
			unit.contest.contestStat1 = this.reader.get();
			unit.contest.contestStat2 = this.reader.get();
			unit.contest.contestStat3 = this.reader.get();
			unit.contest.contestStat4 = this.reader.getShort();
		} else if (tagType == TagType.BYTES_TAG) {
			unit.setTrait(this.reader.get());
			PlayerData playerData = unit.data;
			// The faction byte is present only when the characteristic is nullable; 1 maps to
			// STATE_ONE, 2 to STATE_TWO and anything else to STATE_ZERO.
			if (playerData.entity.statCharacteristic.nullable) {
				byte factionByte = this.reader.get();
				playerData.setState(factionByte != 1 ? factionByte != 2 ? Faction.STATE_ZERO : Faction.STATE_TWO : Faction.STATE_ONE);
			}
		}
		return unit;
	}

	/**
	 * Rejects an out-of-range index with an IllegalArgumentException that names the index.
	 */
	private static TaskHandler handlerAt(TaskHandler[] handlers, int index) {
		if (index < 0 || index >= handlers.length) {
			throw new IllegalArgumentException("handler index out of range: " + index);
		}
		return handlers[index];
	}

	/**
	 * Its layout shares its start with readTileEntry through the EV short. It then reads HP as a
	 * short, plus markings, four moves and a type code, and every move's PP is set to 1.
	 */
	public final Card readTerrainTile() {
		PokemonData pokemon = new PokemonData(readObjectId());
		pokemon.species = this.reader.getShort();
		pokemon.forme = this.reader.get();
		byte natureCode = this.reader.get();
		// The nature is read before the pid changes, and that earlier value is what updateStats
		// receives.
		Nature statBlock = pokemon.nature;
		// Replaces only the low eight bits of the pid with the nature code. For example, 0x1234
		// with code 0x05 gives 0x1205.
		pokemon.pid = pokemon.pid & ~0xff | natureCode & 0xff;
		pokemon.updateStats(statBlock);
		pokemon.setStatusFlags(this.reader.getShort());
		byte characteristicCode = this.reader.get();
		pokemon.statCharacteristic = Lookups.require(ValueEnum.BY_VALUE.get(characteristicCode), ValueEnum.class, characteristicCode);
		pokemon.formNumber = this.reader.get();
		pokemon.setContestRank(Cell2.HP, this.reader.getShort());
		pokemon.setEv(this.reader.getShort(), Cell2.HP);
		pokemon.statHp = this.reader.getShort();
		byte markings = this.reader.get();
		// Values outside 0 to 2 fall back to 0, so 5 or -1 both become 0.
		if (markings < 0 || markings > 2) {
			markings = 0;
		}
		pokemon.markings = markings;
		pokemon.moves[0] = this.reader.getShort();
		pokemon.moves[1] = this.reader.getShort();
		pokemon.moves[2] = this.reader.getShort();
		pokemon.moves[3] = this.reader.getShort();
		MonsterType shinyStage = MonsterType.fromCode(this.reader.get());
		if (pokemon.shinyInfo != shinyStage) {
			pokemon.shinyInfo = shinyStage;
		}
		Card card = new Card(pokemon);
		// Current HP comes from the HP stat the new Card reports, so it is set only after the stat
		// fields have been read.
		pokemon.setCurrentHp(card.effects.statFor(Cell2.HP));
		pokemon.setPp(0, (byte) 1);
		pokemon.setPp(1, (byte) 1);
		pokemon.setPp(2, (byte) 1);
		pokemon.setPp(3, (byte) 1);
		pokemon.metLocation = Config.NONE;
		return card;
	}

	/**
	 * The layout matches readTerrainTile up to the EV short, then HP is a single signed byte, so
	 * 0xC8 reads as -56. Moves, markings and PP are left untouched.
	 */
	public final Card readTileEntry() {
		PokemonData pokemon = new PokemonData(readObjectId());
		pokemon.species = this.reader.getShort();
		pokemon.forme = this.reader.get();
		byte natureCode = this.reader.get();
		Nature statBlock = pokemon.nature;
		pokemon.pid = pokemon.pid & ~0xff | natureCode & 0xff;
		pokemon.updateStats(statBlock);
		pokemon.setStatusFlags(this.reader.getShort());
		byte characteristicCode = this.reader.get();
		pokemon.statCharacteristic = Lookups.require(ValueEnum.BY_VALUE.get(characteristicCode), ValueEnum.class, characteristicCode);
		pokemon.formNumber = this.reader.get();
		pokemon.setContestRank(Cell2.HP, this.reader.getShort());
		pokemon.setEv(this.reader.getShort(), Cell2.HP);
		pokemon.statHp = (short) this.reader.get();
		Card card = new Card(pokemon);
		pokemon.setCurrentHp(card.effects.statFor(Cell2.HP));
		pokemon.metLocation = Config.NONE;
		return card;
	}
}
