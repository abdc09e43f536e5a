/*
 * Decodes a level snapshot from the packet buffer into a Battle, or into its ContestInfo form, and
 * then installs it into the global game state. read() consumes the buffer in a strict order: a
 * fixed header, the player list, a flags word whose bits gate optional fields, one entry per
 * layer, and a trailer that depends on the phase. The optional values are kept in this object's
 * fields until they are passed to, or copied onto, the level. apply() relies on this.level, so it
 * must run after read(); it publishes the level, feeds matching cards to task handlers and resets
 * the avatar render cache.
 */
package app.ui;

import java.util.Iterator;
import java.util.Random;

import org.lwjgl.glfw.GLFW;

public final class LevelLoader2 extends PacketReader2 {
    public Battle level;
    public Unit[][] cellGrid;
    public BaseActor[] layers;
    public MapView header;
    public Config mode;
    public boolean hasTimer;
    public boolean locked;
    public boolean debugFlag;
    public boolean hasSpecial;
    public byte rank;
    public byte priority;
    public byte level2;
    public byte tier;
    public RoutineKind interfaceType;
    public ClauseKey[] ruleSet;
    public SessionState[][] timers;
    public byte slot;
    public short delay;
    public Config owner;
    public TagType phase;
    public ItemCategory2 mode2;
    public int seed;
    public ItemType source;
    public Cell2[] rules;
    public byte kind;
    public int randomSeed;
    public AbstractEntityDef[] players;

    /**
     * The defaults stand for the optional sections that read() fills only when their flag bit is
     * set, so a snapshot without a section keeps these values. For example, rank, priority and
     * slot stay -1, and ruleSet stays ClauseKey.EMPTY.
     */
    public LevelLoader2() {
        this.rank = -1;
        this.priority = -1;
        this.level2 = 0;
        this.tier = 0;
        this.interfaceType = RoutineKind.DEFAULT;
        this.ruleSet = ClauseKey.EMPTY;
        this.timers = null;
        this.slot = -1;
        this.delay = 0;
        this.owner = null;
        this.mode2 = ItemCategory2.NONE;
        this.seed = 0;
        this.rules = Cell2.DEFAULT_CELLS;
        final BlendFactor2 blend = BlendFactor2.NONE;
        this.kind = 0;
    }

    /**
     * The fixed header comes first: three counts, then the actor-type, phase, rule, result and
     * token codes, then levelId, shortValue and two one-byte booleans. Each code goes through
     * Lookups.require together with its class and raw value.
     */
    @Override
    public final void read() {
        final byte layerCount = this.reader.get();
        final byte actorCount = this.reader.get();
        final byte extraCount = this.reader.get();
        final ActorType actorType = ActorType.fromCode(this.reader.get());
        final byte phaseCode;
        this.phase = Lookups.require(TagType.BY_CODE.get(phaseCode = this.reader.get()), TagType.class, phaseCode);
        final byte ruleCode;
        final RuleKind ruleKind = Lookups.require(RuleKind.registry.get(ruleCode = this.reader.get()), RuleKind.class, ruleCode);
        final byte resultCode;
        final ResultCode result = Lookups.require(ResultCode.lookupMap.get(resultCode = this.reader.get()), ResultCode.class, resultCode);
        final int levelId = this.reader.getInt();
        final short shortValue = this.reader.getShort();
        final byte tokenCode;
        final TokenType tokenType = Lookups.require(TokenType.byCode.get(tokenCode = this.reader.get()), TokenType.class, tokenCode);
        // A boolean byte counts as true only when it equals exactly 1; any other value, including
        // 2, reads as false.
        final boolean isNew = this.reader.get() == 1;
        final boolean ended = this.reader.get() == 1;
        this.header = this.readSpriteTable();
        // The player count is masked to an unsigned byte, so it ranges from 0 to 255 rather than
        // going negative for counts above 127.
        this.players = new AbstractEntityDef[this.reader.get() & 0xFF];
        for (int i = 0; i < this.players.length; ++i) {
            this.players[i] = this.readPlanNode();
        }
        // Each set bit announces an optional section that follows in the buffer
        final int flags = this.reader.getInt();
        // Bits 0x4, 0x10000 and 0x40000 carry no payload. They are tested before any optional
        // field is read, so they consume nothing from the buffer.
        this.locked = ((flags & 0x4) != 0x0);
        this.debugFlag = ((flags & 0x10000) != 0x0);
        this.hasSpecial = ((flags & 0x40000) != 0x0);
        // Every remaining bit is tested in ascending order, and that order must match the
        // sender's, because each set bit consumes its bytes at the current buffer position.
        if ((flags & 0x2) != 0x0) {
            this.hasTimer = true;
            this.priority = this.reader.get();
        }
        if ((flags & 0x8) != 0x0) {
            this.level2 = this.reader.get();
        }
        if ((flags & 0x10) != 0x0) {
            this.interfaceType = RoutineKind.fromCode(this.reader.getShort());
        }
        if ((flags & 0x20) != 0x0) {
            this.ruleSet = this.readHandles();
        }
        if ((flags & 0x40) != 0x0) {
            // Exactly two timer groups are read; each has a signed-byte count, and each slot
            // starts with a presence byte, so a zero presence byte leaves that slot null.
            this.timers = new SessionState[2][];
            for (int j = 0; j < 2; ++j) {
                final byte timerCount;
                this.timers[j] = new SessionState[timerCount = this.reader.get()];
                for (int k = 0; k < timerCount; ++k) {
                    if (this.reader.get() != 0) {
                        this.timers[j][k] = new SessionState();
                        final SessionState sessionState = this.timers[j][k];
                        final boolean dirty = this.reader.get() == 1;
                        // Retries are masked to an unsigned short, giving a range of 0 to 65535.
                        final int retries = this.reader.getShort() & 0xFFFF;
                        sessionState.dirty = dirty;
                        sessionState.retries = retries;
                        // For a dirty timer, index is set to the current second, and lastId
                        // becomes the retries minus the elapsed seconds, floored at 0, minus one.
                        // For example, 30 retries read at once give lastId 29, and 0 retries give
                        // -1.
                        if (dirty) {
                            sessionState.index = (int) (System.currentTimeMillis() / 1000L);
                            int remaining;
                            if (sessionState.dirty) {
                                remaining = sessionState.retries - (int) (System.currentTimeMillis() / 1000L - sessionState.index);
                                if (remaining < 0) {
                                    remaining = 0;
                                }
                                final int lastId;
                                if ((lastId = sessionState.lastId) > 0 && remaining > lastId) {
                                    remaining = lastId;
                                }
                            }
                            else if ((remaining = sessionState.retries) < 0) {
                                remaining = 0;
                            }
                            sessionState.lastId = remaining - 1;
                        }
                        else {
                            sessionState.lastId = -1;
                        }
                        // The count short is read only for present slots, after the dirty and
                        // retries fields, and is also masked to the unsigned range.
                        this.timers[j][k].count = (this.reader.getShort() & 0xFFFF);
                    }
                }
            }
        }
        if ((flags & 0x80) != 0x0) {
            this.slot = this.reader.get();
            this.delay = this.reader.getShort();
        }
        if ((flags & 0x100) != 0x0) {
            final byte ownerCode;
            // The owner and mode codes are looked up directly in Config.byCode without
            // Lookups.require, so the result of an unknown code depends on that map.
            this.owner = (Config) Config.byCode.get(ownerCode = this.reader.get());
        }
        if ((flags & 0x200) != 0x0) {
            this.tier = this.reader.get();
        }
        if ((flags & 0x400) != 0x0) {
            final byte modeCode;
            this.mode = (Config) Config.byCode.get(modeCode = this.reader.get());
        }
        if ((flags & 0x800) != 0x0) {
            final byte sourceCode;
            // Both source and rules are set here, and readSpriteConfig uses them later for every
            // layer, so this section must be parsed before the layer loop.
            this.source = Lookups.require(ItemType.REGISTRY.get(sourceCode = this.reader.get()), ItemType.class, sourceCode);
            this.rules = Cell2.fromCode(this.reader.get());
        }
        if ((flags & 0x1000) != 0x0) {
            this.randomSeed = this.reader.getInt();
        }
        if ((flags & 0x4000) != 0x0) {
            final byte blendCode;
            // The blend code is still consumed and checked even though nothing is stored, which
            // keeps the buffer aligned for the 0x8000 and 0x80000 fields.
            final BlendFactor2 blend = Lookups.require(BlendFactor2.BY_CODE.get(blendCode = this.reader.get()), BlendFactor2.class, blendCode);
        }
        if ((flags & 0x8000) != 0x0) {
            this.kind = this.reader.get();
        }
        if ((flags & 0x80000) != 0x0) {
            this.rank = this.reader.get();
        }
        // Layers are read only after all flag sections, because readEntry depends on hasSpecial
        // and phase, and the sprite readers depend on source, rules and phase.
        this.cellGrid = new Unit[layerCount][];
        this.layers = new BaseActor[layerCount];
        for (byte index = 0; index < layerCount; ++index) {
            this.layers[index] = this.readEntry(index);
            // A VARIANT_SIX layer reads nothing further: it only receives an empty cell array,
            // sized primaryCount for layer 0 and secondaryCount for every other layer.
            if (this.layers[index].getKind() == ChannelFormat.VARIANT_SIX) {
                this.cellGrid[index] = new Unit[(index > 0) ? actorType.secondaryCount : actorType.primaryCount];
            }
            else {
                // A value of 1 here announces an effect list, whose count is masked to 0–255, and
                // that list replaces the layer's effects.
                if (this.reader.get() == 1) {
                    final Card[] effects = new Card[this.reader.get() & 0xFF];
                    for (int l = 0; l < effects.length; ++l) {
                        effects[l] = this.readTerrainTile();
                    }
                    this.layers[index].effects = effects;
                }
                this.cellGrid[index] = new Unit[(index > 0) ? actorType.secondaryCount : actorType.primaryCount];
                int tableFlags;
                // A nonzero table flags word gates the per-layer table fields. A zero word means
                // no table data follows.
                if ((tableFlags = this.reader.getInt()) != 0) {
                    final ItemTable table = this.layers[index].queue;
                    // Each bit's bytes are read even when the layer has no table (queue is null),
                    // so the buffer stays aligned for the sections that follow.
                    if ((tableFlags & 0x1) != 0x0) {
                        // Each entry is a pair: a category code and its level, passed to setLevel
                        // in that order.
                        final byte[][] entries = new byte[this.reader.get()][2];
                        for (int n = 0; n < entries.length; ++n) {
                            entries[n][0] = this.reader.get();
                            entries[n][1] = this.reader.get();
                        }
                        if (table != null) {
                            for (final byte[] entry : entries) {
                                table.setLevel(Category4.fromCode(entry[0]), entry[1]);
                            }
                        }
                    }
                    if ((tableFlags & 0x8) != 0x0) {
                        final byte slotA = this.reader.get();
                        if (table != null) {
                            table.primaryLevel = slotA;
                        }
                    }
                    if ((tableFlags & 0x10) != 0x0) {
                        final byte slotB = this.reader.get();
                        if (table != null) {
                            table.primaryAmount = slotB;
                        }
                    }
                    if ((tableFlags & 0x20) != 0x0) {
                        final byte slotC = this.reader.get();
                        if (table != null) {
                            table.secondaryLevel = slotC;
                        }
                    }
                    if ((tableFlags & 0x40) != 0x0) {
                        final byte slotD = this.reader.get();
                        if (table != null) {
                            table.secondaryAmount = slotD;
                        }
                    }
                    // Bits 0x80 and 0x4000 only set a boolean and read nothing from the buffer.
                    if ((tableFlags & 0x80) != 0x0 && table != null) {
                        table.primaryStacked = true;
                    }
                    if ((tableFlags & 0x100) != 0x0) {
                        final byte code = this.reader.get();
                        if (table != null) {
                            table.firstOption = code;
                        }
                    }
                    if ((tableFlags & 0x200) != 0x0) {
                        final byte minA = this.reader.get();
                        final short minB = this.reader.getShort();
                        final short maxA = this.reader.getShort();
                        final byte maxB = this.reader.get();
                        if (table != null) {
                            table.secondOption = minA;
                            table.primaryId = minB;
                            table.secondaryId = maxA;
                            table.thirdOption = maxB;
                            // secondaryStacked is derived from the fourth value: a thirdOption of
                            // 2 or more turns it on, while 0 or 1 leaves it off.
                            table.secondaryStacked = (table.thirdOption > 1);
                        }
                    }
                    if ((tableFlags & 0x400) != 0x0) {
                        final byte minC = this.reader.get();
                        final short minD = this.reader.getShort();
                        final short maxC = this.reader.getShort();
                        final byte maxD = this.reader.get();
                        if (table != null) {
                            table.bonusD = minC;
                            table.primaryTicks = minD;
                            table.secondaryTicks = maxC;
                            table.bonusE = maxD;
                            // flagged follows the same rule from bonusE: a value of 2 or more
                            // turns it on, while 0 or 1 leaves it off.
                            table.flagged = (table.bonusE > 1);
                        }
                    }
                    if ((tableFlags & 0x800) != 0x0) {
                        final byte codeE = this.reader.get();
                        if (table != null) {
                            table.bonusF = codeE;
                        }
                    }
                    if ((tableFlags & 0x1000) != 0x0) {
                        final byte codeF = this.reader.get();
                        if (table != null) {
                            table.bonusG = codeF;
                        }
                    }
                    if ((tableFlags & 0x2000) != 0x0) {
                        final byte codeG = this.reader.get();
                        if (table != null) {
                            table.bonusH = codeG;
                        }
                    }
                    if ((tableFlags & 0x4000) != 0x0 && table != null) {
                        table.isActive = true;
                    }
                }
                // The sprite configs come in groups; each group supplies its own count, and every
                // config is applied to the current layer.
                final byte groupCount = this.reader.get();
                for (byte group = 0; group < groupCount; ++group) {
                    final byte configCount = this.reader.get();
                    for (int n = 0; n < configCount; ++n) {
                        this.readSpriteConfig(this.layers[index], this.source, this.rules);
                    }
                }
                // One sprite is read per cell, in cell order, filling the array allocated above
                // for this layer.
                for (byte cell = 0; cell < this.cellGrid[index].length; ++cell) {
                    this.cellGrid[index][cell] = this.readSprite(this.layers[index], cell, this.phase);
                }
            }
        }
        // The FLOAT_TAG phase builds a ContestInfo, which takes fewer constructor values than the
        // Battle branch. It reads a type byte, skips one byte and reads a stage clamped to 0–5, so
        // -3 becomes 0 and 9 becomes 5.
        if (this.phase == TagType.FLOAT_TAG) {
            final ContestInfo monster = new ContestInfo(actorType, tokenType, this.header, levelId, this.level2, ruleKind, this.phase, this.mode, this.interfaceType, this.ruleSet, actorCount, isNew, this.layers, this.cellGrid, this.players);
            monster.type = Kind4.fromCode(this.reader.get());
            this.reader.get();
            byte stage;
            if ((stage = this.reader.get()) < 0) {
                stage = 0;
            }
            if (stage > 5) {
                stage = 5;
            }
            monster.stage = stage;
            this.level = monster;
        }
        else {
            this.level = new Battle(actorType, tokenType, this.header, levelId, this.level2, this.tier, ruleKind, this.phase, this.slot, this.delay, this.mode, this.hasTimer, this.priority, this.kind, this.interfaceType, this.ruleSet, this.source, this.rules, actorCount, extraCount, isNew, this.layers, this.cellGrid, this.locked, this.players);
            // In debug mode every BuildingNode is marked dirty. So is every container
            // CompositeWidget, together with the owner of each of its child slot entries.
            if ((this.level.debugMode = this.debugFlag) != false) {
                for (final BaseActor baseActor : this.level.actors) {
                    if (baseActor instanceof BuildingNode) {
                        ((BuildingNode)baseActor).dirty = true;
                    }
                    else if (baseActor instanceof CompositeWidget && baseActor.getKind().container) {
                        final CompositeWidget compositeWidget;
                        (compositeWidget = (CompositeWidget)baseActor).dirty = true;
                        final Iterator<SlotEntry> iterator = compositeWidget.childrenByKey.values().iterator();
                        while (iterator.hasNext()) {
                            iterator.next().owner.dirty = true;
                        }
                    }
                }
            }
            this.level.getClass();
            final int extraFlags;
            // The extra flags word exists only in this branch, so a FLOAT_TAG snapshot ends
            // without it. Bit 0x1 reads a category code plus an int seed.
            if (((extraFlags = this.reader.getInt()) & 0x1) != 0x0) {
                final byte categoryCode;
                this.mode2 = Lookups.require(ItemCategory2.BY_ID.get(categoryCode = this.reader.get()), ItemCategory2.class, categoryCode);
                this.seed = this.reader.getInt();
            }
            // Bits 0x2 to 0x80 each store one byte as a TypeTag under a fixed Kind2 key, except
            // bit 0x20, which reads nothing.
            if ((extraFlags & 0x2) != 0x0) {
                this.level.effectStates.put(Kind2.TYPE_1, new TypeTag(Kind2.TYPE_1, this.reader.get()));
            }
            if ((extraFlags & 0x4) != 0x0) {
                this.level.effectStates.put(Kind2.TYPE_0, new TypeTag(Kind2.TYPE_0, this.reader.get()));
            }
            if ((extraFlags & 0x8) != 0x0) {
                this.level.effectStates.put(Kind2.TYPE_2, new TypeTag(Kind2.TYPE_2, this.reader.get()));
            }
            if ((extraFlags & 0x10) != 0x0) {
                this.level.effectStates.put(Kind2.TYPE_3, new TypeTag(Kind2.TYPE_3, this.reader.get()));
            }
            if ((extraFlags & 0x20) != 0x0) {
                this.level.getClass();
            }
            if ((extraFlags & 0x40) != 0x0) {
                this.level.effectStates.put(Kind2.TYPE_4, new TypeTag(Kind2.TYPE_4, this.reader.get()));
            }
            if ((extraFlags & 0x80) != 0x0) {
                this.level.effectStates.put(Kind2.TYPE_5, new TypeTag(Kind2.TYPE_5, this.reader.get()));
            }
        }
        // These values are copied onto the level in both branches; mode2 and seed keep their
        // constructor defaults unless bit 0x1 of the extra flags was set.
        this.level.stateGrid = this.timers;
        this.level.shortValue = shortValue;
        this.level.owner = this.owner;
        this.level.ready = ended;
        this.level.result = result;
        this.level.rankValue = this.rank;
        this.level.mode2 = this.mode2;
        this.level.seedValue = this.seed;
        if (this.randomSeed != 0) {
            // Pick a random type code from the current level's data, then one of its layouts
            final Random random = new Random(this.randomSeed);
            // The distinct byte values in the current level's bits are collected. When both 0 and
            // 1 are present, 0 is dropped, so for example the bits {0,1,3} leave the candidates
            // {1,3}.
            final byte[] data = GameGlobals.currentLevel.bits;
            final ByteSet set = new ByteSet(Math.max(data.length, 10));
            set.addAll(data);
            if (set.contains((byte)0) && set.contains((byte)1)) {
                final int removeIndex;
                if ((removeIndex = set.indexOf((byte)0)) >= 0) {
                    set.removeAt(removeIndex);
                }
            }
            final byte[] typeCodes = new byte[set.count];
            int n = 0;
            final byte[] values = set.keys;
            final byte[] present;
            int slotIndex = (present = set.states).length;
            // Only the slots whose state is 1 hold a value, and they are gathered in reverse slot
            // order. The same seed over the same data therefore always produces the same pick.
            while (slotIndex-- > 0) {
                if (present[slotIndex] == 1) {
                    typeCodes[n++] = values[slotIndex];
                }
            }
            // If the candidate list is empty, Random.nextInt throws IllegalArgumentException;
            // otherwise a layout is chosen from that type's id group with the same generator.
            final byte typeCode = typeCodes[random.nextInt(typeCodes.length)];
            final short[] layouts = Battle.idGroups[typeCode];
            this.level.typeCode = typeCode;
            this.level.layoutCode = layouts[random.nextInt(layouts.length)];
        }
        // For a level that is not ready, the form of each FieldActor is loaded. When rules is
        // NONE, the first non-null, undefeated unit in each actor's column becomes pendingUnit,
        // and a later actor with such a unit overwrites an earlier choice.
        for (final BaseActor actor : this.level.actors) {
            if (!this.level.ready && actor instanceof FieldActor) {
                GameGlobals.forms.load(((FieldActor)actor).formId);
            }
            if (this.level.rules == ActorType.NONE) {
                for (final Unit unit : this.level.units[actor.columnIndex]) {
                    if (unit != null && !unit.defeated) {
                        this.level.pendingUnit = unit;
                        break;
                    }
                }
            }
        }
        // The window asks for attention only when the level is not ready, did not succeed, the
        // tutorial is not done, and the level is forced or has a positive phase. Any error from
        // GLFW is swallowed so that parsing completes.
        if (!this.level.ready && !this.level.result.isSuccess() && !GameGlobals.tutorialState.done && (this.level.forced || this.level.phase * 60 > 0)) {
            try {
                GLFW.glfwRequestWindowAttention(ServiceRegistry.assetLoader.window.windowHandle);
            }
            catch (Throwable t) {}
            if (GameConfig.battleNotification) {
                GameGlobals.screenManager.playSound((short)1617);
            }
        }
        // A forced new level that is already ready gets a TimestampHeaderWriter queued on its
        // pending messages.
        if (this.level.forced && isNew && this.level.ready) {
            final TimestampHeaderWriter element = new TimestampHeaderWriter();
            this.level.pendingMessages.add(element);
        }
    }

    @Override
    public final void apply() {
        // The level is published to GameGlobals.stageHolder before anything else reads it. For an
        // owned level, the ITEMS slot of the attachment is marked dirty and its sort is
        // invalidated.
        GameGlobals.tutorialState.setEnabled(this.slotIndex < 0);
        if ((GameGlobals.stageHolder = this.level).hasOwner()) {
            final SlotCollection bo = this.getAttachment().getSlot(Config.ITEMS);
            bo.dirty = true;
            bo.sortedValid = false;
        }
        // A ready level hides any current overlay. Otherwise, cards from the owner's slot, or from
        // the primary slot, are loaded into each ready task handler whose payload key matches.
        if (this.level.ready) {
            final Overlay overlay;
            if ((overlay = UiRoot.instance.screen.overlay) != null) {
                overlay.setHidden(true, false);
            }
        }
        else if (!this.level.ready) {
            SlotCollection slotCollection;
            if (this.level.hasOwner()) {
                slotCollection = GameGlobals.versionInfo.getSlot(this.level.owner);
            }
            else {
                slotCollection = GameGlobals.versionInfo.primarySlot;
            }
            if (slotCollection != null) {
                // The actor is chosen by the level's normalized mode, and its handler slots are
                // resolved from the level's orientation.
                final BaseActor actor = this.level.actors[this.level.getNormalizedMode()];
                for (final TaskHandler taskHandler : actor.getSlotsFor(actor.resolve(this.level.orientation))) {
                    final Card card;
                    if ((card = slotCollection.findByKey(taskHandler.getPayload())) != null && taskHandler.isReady()) {
                        taskHandler.packet.load(card);
                        taskHandler.scheduleFlush();
                    }
                }
            }
        }
        GameGlobals.tutorialState.showBattle(this.level);
        final AvatarRenderCache renderCache;
        (renderCache = GameGlobals.profile.renderCache).nextSlot = 20;
        renderCache.frameCount = 0;
    }

    /**
     * Reads one layer entry, a format byte followed by a dispatch id. VARIANT_SIX has no id byte
     * in the buffer and uses 6. The format's dispatch table entry selects the actor type; an
     * unmatched entry returns null.
     */
    public final BaseActor readEntry(final byte layerIndex) {
        final ChannelFormat format = ChannelFormat.fromCode(this.reader.get());
        byte dispatchId = 6;
        if (format != ChannelFormat.VARIANT_SIX) {
            dispatchId = this.reader.get();
        }
        switch (ChannelDispatch.DISPATCH[format.index]) {
            case 1: {
                final String name = this.readString();
                final byte appearanceCode = this.reader.get();
                final CacheKey2 handle = this.readObjectId();
                final byte lastCode = this.reader.get();
                // One extra byte is present only when flag 0x40000 was set earlier, which is why
                // the flags must be read before any layer.
                if (this.hasSpecial) {
                    this.reader.get();
                }
                final boolean hasSlot = this.reader.get() == 1;
                ItemSlot itemSlot = null;
                short slotValue = -1;
                byte slotCount = 0;
                // The optional slot triple is a code, a short value and a count. Without it, the
                // defaults stay null, -1 and 0.
                if (hasSlot) {
                    final byte slotCode = this.reader.get();
                    itemSlot = (ItemSlot) ItemSlot.LOOKUP.get(slotCode);
                    slotValue = this.reader.getShort();
                    slotCount = this.reader.get();
                }
                final BoardState boardState = this.readSlotMap();
                return new BuildingNode(layerIndex, handle, name, new Appearance(appearanceCode, boardState), itemSlot, slotValue, slotCount, dispatchId, lastCode);
            }
            case 2: {
                return new TalentItem(layerIndex, dispatchId);
            }
            case 3: {
                // Java evaluates arguments from left to right, so the buffer fields are consumed
                // in constructor parameter order, with dispatchId placed between them.
                return new FieldActor(layerIndex, this.reader.get(), this.reader.getShort(), dispatchId, this.reader.get());
            }
            case 4: {
                return new FieldActor(layerIndex, this.reader.get(), this.reader.get(), this.reader.get(), this.reader.getInt(), dispatchId, this.reader.get());
            }
            case 5:
            case 6: {
                // Each child entry is preceded by a key byte, a value byte and one skipped byte,
                // and is read recursively under the same layer index, so containers can nest.
                final SlotEntry[] initialState = new SlotEntry[this.reader.get() & 0xFF];
                for (int i = 0; i < initialState.length; ++i) {
                    final byte keyCode = this.reader.get();
                    final byte valueCode = this.reader.get();
                    this.reader.get();
                    initialState[i] = new SlotEntry(this.readEntry(layerIndex), keyCode, valueCode);
                }
                // In the NESTED_TAG phase, containers become ClassTitleResolver; in any other
                // phase they become CompositeWidget.
                if (this.phase == TagType.NESTED_TAG) {
                    return new ClassTitleResolver(layerIndex, format, initialState, dispatchId);
                }
                return new CompositeWidget(layerIndex, format, initialState, dispatchId);
            }
            case 7: {
                return new ChannelActor(layerIndex);
            }
            default: {
                return null;
            }
        }
    }
}
