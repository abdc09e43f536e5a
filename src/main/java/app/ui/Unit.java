package app.ui;

import java.util.HashSet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

/**
 * One creature on the battle field: the actor (trainer or wild side) that sends it out, the party
 * slot it stands for, and its place on the board (side and slot). The battle-start packet fills
 * its volatile state (PacketReader2.readSprite); the screen and the effects read and change it.
 */
public final class Unit {
    public final BaseActor actor;
    /** The party slot the unit stands for; BaseActor.relocateSlot points it at the slot its record moved to. */
    public TaskHandler handler;
    public final byte side;
    /** The field slot; TileSwapAction moves a unit to another slot of its side. */
    public byte slot;
    /** The party slot's data; the unit shows and changes the same record. */
    public final PlayerData data;
    public boolean disposed;
    /** Charge animations of effect 1018 under way (WorkflowStage): a later charge only counts up, the full effect clears it. */
    public int stage;
    /** Reset when the unit levels up (StepRewardAction); nothing in the code reads it. */
    public int animTick;
    /** GameScreen3's handle on that animation count: reset starts it over when the sprites are set up. */
    public final Animator animator = new Animator();

    public final class Animator {
        public void reset() {
            animTick = 0;
        }
    }
    /** TileSwapAction swaps a unit to another slot only while this is not locked; nothing in the code locks it (the code doesn't give it). */
    public final MoveLock moveLock = new MoveLock();

    public static final class MoveLock {
        public boolean locked;

        public boolean isLocked() {
            return this.locked;
        }
    }
    public boolean visible = true;

    /** Board side: the billboards that draw the unit (effects tint, move and hide them), and its shadow. */
    public Actor[] sprites = new Actor[0];

    /** The key of the unit's sprite frames (SceneRenderer): its displayed species. */
    public final short getSpriteKey() {
        return this.data.getDisplaySpecies();
    }
    public Actor shadow;
    /** The unit's 2D tile sprite that GameScreen3 draws and DelayedTrigger and BattleCommand move; the code builds none, so it stays null. */
    public Theme theme;
    /** The unit's animated model and its billboard (effects read view.sprite); nothing in the code builds it for a battle unit, so sprite stays null and the effects that need it skip. */
    public final UnitView view = new UnitView();
    /** Effects bound to the unit's model, disposed with it (Battle.releaseTile) or cleared (ShipSpawnAction); nothing in the code binds one, so releasing them frees nothing. */
    public final Effects effects = new Effects();

    public static final class Effects implements Disposable {
        public final java.util.ArrayList<Disposable> bound = new java.util.ArrayList<>();

        /** Disposes and drops every bound effect. */
        public final void clear() {
            for (Disposable effect : this.bound) {
                effect.dispose();
            }
            this.bound.clear();
        }

        @Override
        public final void dispose() {
            clear();
        }
    }
    /** The model and its bound effects under the names ActionTask2 disposes them by (as Battle.releaseTile does). */
    public final UnitView graphic = this.view;
    public final Disposable overlay = this.effects;
    /** Where the screen placed the unit on the board; refresh() puts the sprites back there. */
    public final Vector3 position = new Vector3();
    /** Hidden by a move (the effects set it), defeated once it faints, present while it stands on the field. */
    public boolean hidden;
    /** Set when the HP falls to 0 (setHp). */
    public boolean defeated;
    public boolean present = true;

    /** The unit's idle animation as SparkWaitTask polls it; the code doesn't give who loads it, so it stays null. */
    public AnimationCycle animation;

    /** Whether the unit stands ready on the field (SparkWaitTask); the code doesn't give it: present and not disposed. */
    public final boolean isReady() {
        return this.present && !this.disposed;
    }

    /** Volatile statuses from the battle-start packet, by the status that each bit adds. */
    public final HashSet statusSet = new HashSet();
    /** ShowMessageAction's names: the unit closed after its message, and the volatile statuses (statusSet) it adds its mark to. */
    public boolean closed;
    /** Actions still to come for the unit: a local battle's ActionTask waits on its effect only while none are left. The code doesn't give what counts them. */
    public int pendingActions;
    public final Statuses statuses = new Statuses();

    public final class Statuses {
        public final void addStatus(final Object status) {
            statusSet.add(status);
        }
    }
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
    /**
     * Move restrictions from the battle-start packet: the last move (bit 8, read with torment), the
     * disabled move (bit 32), the encored move (bit 64), and the move a choice item locks with that
     * item (bit 128). Which bit carries which is read from the battle screen's checks; the packet
     * itself does not say.
     */
    public short lastMoveId;
    public short disabledMoveId;
    public short encoreMoveId;
    public short shortC;
    public short lockedMoveId;
    public short lockItemId;
    /** Fighting and Normal moves hit it though it is a Ghost (Opcode49Effect, moves 193 and 316); Psychic moves hit it though it is Dark (move 357). */
    public boolean ghostExposed;
    public boolean psychicExposed;
    /** The ability it has in battle, set by a swap or change (text id 210000 + code); 0 or less clears it. */
    public short statusCode;
    /** Held items do nothing (the battle screen's Embargo check); Opcode6EEffect sets and clears it, no packet bit is known for it. */
    public boolean embargoed;
    public short counter;
    public short[] values;
    /**
     * Names effect instructions use that nothing in the code sets or reads otherwise: ready (Opcode67Effect
     * clears the positive stages of units not ready), selected (Opcode7EEffect), flag (Opcode5CEffect), skin
     * (OpcodeFFEffect), yOffset (OpcodeF1Effect: raises the sprites), levelId (LevelScene picks the look of
     * move 546 by it), marked (SkillEffect3: cured by the heal-all case), messageShown (ChatMessageHandler
     * sets it after its line about the unit).
     */
    public boolean messageShown;
    /** Set by ScriptedEffect after its line 200578 (with StatusEvent.PENDING_CHANGED); nothing reads it. */
    public boolean pendingFlag;
    public boolean ready;
    public boolean selected;
    public boolean flag;
    public boolean marked;
    public short skin;
    public short yOffset;
    public short levelId;
    /** The species a unit turned into keeps its entry, level and target here (Opcode6BEffect). */
    public Definition definition;
    public int definitionLevel;
    public short currentAbilityId;
    public short currentTarget;
    /** Types that replace the species' types (bit 8192). */
    public MonsterType typeOverride = MonsterType.NONE;
    public MonsterType secondTypeOverride = MonsterType.NONE;
    public ActionKind style;
    public byte trait;
    /**
     * The contest standing (contest battles, ContestScreen.refreshSlots): row order, appeal bar
     * (0-1000), score and counter steps (tens), status mark, icon cell and place (-1 none). Which
     * fields the contest block of the battle-start packet carries (PacketReader2's unit.contest:
     * three bytes and a short) is not in the code.
     */
    public final ScreenParams stats = new ScreenParams();

    /** The contest block of the battle-start packet (PacketReader2): three bytes and a short; nothing in the code reads them. */
    public final ContestBlock contest = new ContestBlock();

    public static final class ContestBlock {
        public byte contestStat1, contestStat2, contestStat3;
        public short contestStat4;
    }
    /** The last contest move (its combo id), which the move buttons of a contest battle compare. */
    public final LastAction lastAction = new LastAction();
    /** The party record under the battle screen's name (its faint check asks it isExempt). */
    public final PlayerData template;

    /**
     * The major status as the party record packs it: sleep turns in bits 0-2, then poison, burn,
     * freeze, paralysis and bad poison, one bit each.
     */
    public byte statusValue;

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
        this.template = this.data;
    }

    /** Species, form, nickname, status flags, ball, location, seed and language, as the party slot takes them, plus the action kind. */
    public final void configure(short species, byte formNumber, String nickname, short statusFlags, byte ball,
            byte location, int seed, byte languageId, ActionKind style) {
        this.handler.configure(species, formNumber, nickname, statusFlags, ball, location, seed, languageId);
        this.style = style;
    }

    /** RotateSlotsTask's call once a rotation gave the unit its new slot: its sprites are put back at its place (refresh; a guess). */
    public final void recalculate() {
        refresh();
    }

    /** A charge animation is under way (stage counts them); the screen then plays a SPARK for a unit of no known kind. */
    public final boolean isCharged() {
        return this.stage > 0;
    }

    /** ActionTask2 queues a kindless ActionTask (a SPARK) for a unit that asks: the charged one, as BattleScreen2 does. */
    public final boolean needsFollowUp() {
        return isCharged();
    }

    /** A move is in progress (moveId set); the screen then plays a CAST for a unit with no animation kind. */
    public final boolean isCasting() {
        return this.moveId != 0;
    }

    public final void setCellValue(byte stage, Cell2 stat) {
        this.stages[stat.index] = stage;
    }

    /** All stat stages at once, by Cell2 index (stage swaps and inversions). */
    public final void setStages(byte[] stages) {
        System.arraycopy(stages, 0, this.stages, 0, this.stages.length);
    }

    /** Stage changes for several stats at once: cells[i] moves by deltas[i] (PendingActionHandler). */
    public final void applyCells(Cell2[] cells, byte[] deltas) {
        for (int i = 0; i < cells.length; i++) {
            applyStatChange(deltas[i], cells[i]);
        }
    }

    /** PendingActionHandler's test before a stage change: 0 once the unit has no HP left. */
    public final int activeCount() {
        return getHp();
    }

    /** A stat change from a move: the stage moves by delta. */
    public final void applyStatChange(byte delta, Cell2 stat) {
        this.stages[stat.index] = (byte) (this.stages[stat.index] + delta);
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

    /** Hands a battle event on to the tutorial battle view for this unit's side, as the effects do. */
    public final void triggerEvent(short event) {
        BattleViewBase view = GameGlobals.tutorialState.battleView;
        if (view != null) {
            view.onEvent(this.side, event);
        }
    }

    public final short getSpeciesId() {
        return this.data.getEntityId();
    }

    public final short getLevel() {
        return this.data.level;
    }

    /** The species id under the name ActionTask2's entry text checks (the code doesn't give it apart). */
    public final short getCardId() {
        return getSpeciesId();
    }

    /** The battle name with nickname, under the name ActionTask2's send-out text calls. */
    public final String getFullName() {
        return getName(true);
    }

    public final short getHp() {
        return this.data.entity.currentHp;
    }

    /** HP as a whole percent of the maximum (0 when no maximum is known); the HUD shows it. */
    public final int getHpPercent() {
        short max = this.data.entity.getHpOverride();
        return max <= 0 ? 0 : this.data.entity.currentHp * 100 / max;
    }

    /** The nickname, or the species name when it has none. */
    public final String getName() {
        return this.data.getDisplayName();
    }

    public final String getDisplayName() {
        return getName();
    }

    public final String getLabel() {
        return getName();
    }

    public final String displayName() {
        return getName();
    }

    /** A name for battle text: the nickname when asked for and set, else the species name. */
    public final String displayName(boolean withNickname) {
        return withNickname ? getName() : Text.format(this.data.entity.species + 150000);
    }

    /** The same under the name ActionTask2, ItemActionHandler2 and ModeActionHandler2 call. */
    public final String getName(boolean withNickname) {
        return displayName(withNickname);
    }

    public final byte getSide() {
        return this.side;
    }

    /** The cry is looked up by species. */
    public final short getSoundId() {
        return getSpeciesId();
    }

    /** SpawnEffectAnimation plays its sound with this as the effect index; the code doesn't give it: the cry id. */
    public final short getPitch() {
        return getSoundId();
    }

    public final void playSound() {
        SoundPlayer.playSound(getSoundId());
    }

    /**
     * MonsterFrame draws a unit with a nonzero variant from its own species, form, gender and flags,
     * else from its party record; the code gives nothing that sets variant.
     */
    public byte variant;

    public final byte getPlayability() {
        return getCategory();
    }

    public final byte getForm() {
        return this.data.entity.forme;
    }

    public final boolean isFlagA() {
        return this.data.entity.isFlagA();
    }

    public final boolean isFlagH() {
        return this.data.entity.isFlagH();
    }

    /** The gender icon index BaseStage shows (0, 1; -1 none): the record's slot, which PlayerData.load takes from Card.getPlayability. */
    public final byte getCategory() {
        return this.data.slot;
    }

    public final Vector3 getPosition() {
        return this.position;
    }

    /** Flashes the unit's sprites white by the given amount (1 = full). */
    public final void highlight(float amount) {
        for (Actor sprite : this.sprites) {
            sprite.addBlend(Color.WHITE, amount);
        }
    }

    /** Fades the unit's tinted billboards to the given alpha (1 = opaque), keeping their colour (SweepChainBuilder). */
    public final void setAlpha(float alpha) {
        for (Actor sprite : this.sprites) {
            if (sprite.tint != null) {
                Color tint = sprite.tint.tint;
                sprite.setTint(tint.r, tint.g, tint.b, alpha);
            }
        }
    }

    /** The first tinted billboard's alpha; 1 (opaque) without one. */
    public final float getAlpha() {
        return this.sprites.length > 0 && this.sprites[0].tint != null ? this.sprites[0].tint.tint.a : 1.0f;
    }

    /** Puts the sprites back at the unit's place, untinted, after an effect moved or tinted them. */
    public final void refresh() {
        for (Actor sprite : this.sprites) {
            sprite.setPosition(this.position);
            sprite.setTint(1.0f, 1.0f, 1.0f, this.hidden ? 0.0f : 1.0f);
            sprite.updateTransform();
        }
        if (this.shadow != null) {
            this.shadow.setPosition(this.position);
            this.shadow.updateTransform();
        }
    }

    /** How far an effect has moved the unit's first billboard right of its place (0 without billboards): BaseActor and CompositeWidget withdraw such units first. */
    public final float getOffsetX() {
        return this.sprites.length == 0 ? 0.0f : this.sprites[0].position.x - this.position.x;
    }

    public final void applyStatusValue(byte value) {
        this.statusValue = value;
    }

    /** Cures the major status (heal-all moves, the status-clearing instructions). */
    public final void resetState() {
        this.statusValue = 0;
    }

    /** The id ActionHandler5 marks the unit with as its category's effect ends; nothing in the code reads it. */
    public short newMark;

    public final void markNew(short id) {
        this.newMark = id;
    }

    /**
     * ModeActionHandler2's mode mark: 1024 is the plain state it clears back to, and zone.index the
     * level TitanSteamEffect restores then. The code doesn't give what sets either otherwise.
     */
    public short modeStatus = 1024;
    public final ModeZone zone = new ModeZone();

    public static final class ModeZone {
        public short index;
    }

    public final short getStatus() {
        return this.modeStatus;
    }

    public final void clearStatus() {
        this.modeStatus = 1024;
    }

    /** Drops the unit's target (PacketReader2, when the battle-start packet clears it). */
    public final void resetTarget() {
        this.target = null;
    }

    /** FlagSetTask's call once the flag is set: the sprites are placed and shown anew. */
    public final void activate() {
        refresh();
    }

    public final void resetCounter() {
        this.counter = 0;
    }

    /** Asleep: turns left in bits 0-2. */
    public final boolean isStatusA() {
        return (this.statusValue & 7) != 0;
    }

    /** Poisoned. */
    public final boolean isStatusB() {
        return (this.statusValue & 8) != 0;
    }

    /** Burned. */
    public final boolean isStatusC() {
        return (this.statusValue & 16) != 0;
    }

    /** Frozen. */
    public final boolean isStatusD() {
        return (this.statusValue & 32) != 0;
    }

    /** Paralysed. */
    public final boolean isStatusE() {
        return (this.statusValue & 64) != 0;
    }

    /** Badly poisoned. */
    public final boolean isStatusF() {
        return (this.statusValue & 128) != 0;
    }

    /** The moves in use: the four that replace the party slot's moves (bit 256), else the slot's own. */
    public final short[] getMoveIds() {
        return this.values != null ? this.values : this.data.entity.moves;
    }

    /** Some move still has PP: BattleScreen2's "has skills" check (its slot.status.skills.hasAny(); a guess). */
    public final boolean hasUsableMove() {
        for (byte left : getPp()) {
            if (left > 0) {
                return true;
            }
        }
        return false;
    }

    public final byte[] getPp() {
        return this.data.entity.pp;
    }

    public final short getHeldItem() {
        return this.data.entity.heldItem;
    }

    /** The species' entry (the record's zone, as transformInto sets it). */
    public final Definition getSpecies() {
        return this.data.zone;
    }

    public final short getAbility() {
        return this.data.entity.ability;
    }

    /** The types in battle: an override from a move or ability, else the species' own. */
    public final MonsterType primaryType() {
        return this.typeOverride != MonsterType.NONE ? this.typeOverride : this.data.zone.primaryKind;
    }

    public final MonsterType secondaryType() {
        return this.secondTypeOverride != MonsterType.NONE ? this.secondTypeOverride : this.data.zone.secondaryKind;
    }

    public final MonsterType getCurrentType() {
        return primaryType();
    }

    public final boolean hasType(MonsterType type) {
        return primaryType() == type || secondaryType() == type;
    }

    public final boolean isActive() {
        return this.present;
    }

    /** Takes the unit off the field or puts it back (Opcode70Effect); isActive reads it. */
    public final void setActive(boolean active) {
        this.present = active;
    }

    public final boolean isTaunted() {
        return this.taunted;
    }

    public final boolean isTormented() {
        return this.tormented;
    }

    public final boolean isHealBlocked() {
        return this.healBlocked;
    }

    public final boolean isInfatuated() {
        return this.infatuated;
    }

    public final boolean isLeechSeeded() {
        return this.leechSeeded;
    }

    public final boolean isConfused() {
        return this.confused;
    }

    public final boolean isBerserk() {
        return this.berserk;
    }

    public final boolean hasCritBoost() {
        return this.critBoosted;
    }

    public final boolean isIngrained() {
        return this.ingrained;
    }

    public final boolean isEntangled() {
        return this.entangled;
    }

    /** The held item, by id; 0 takes it away. */
    public final void setItem(short itemId) {
        this.data.entity.heldItem = itemId;
    }

    /** The held item is used up on this unit (ItemActionHandler, MessageSender; they name the item in the message): it holds nothing after. */
    public final void useItem(short itemId) {
        this.data.entity.heldItem = 0;
    }

    public final void select() {
        this.selected = true;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setSkin(short skin) {
        this.skin = skin;
    }

    /** Becomes another species (Opcode53Effect, after an item's message): the record takes its id and entry, as TaskHandler.configure sets them. */
    public final void transformInto(short species) {
        this.data.entity.species = species;
        this.data.zone = Registry.getInstance().getItemById(species);
    }

    /** Places the sprites at the given place raised by yOffset; now updates their transforms at once. */
    public final void updatePosition(Vector3 at, boolean now) {
        for (Actor sprite : this.sprites) {
            sprite.setPositionXYZ(at.x, at.y + this.yOffset, at.z);
            if (now) {
                sprite.updateTransform();
            }
        }
    }

    /**
     * State ShipSpawnAction's form change resets on the caster (flagA, rotationAngle 554, sourceId -1,
     * movementHalted, effectFlag2, shouldSkip, pendingDamage empty) and the mode it resets on the ship;
     * the code gives no other reader or writer of them.
     */
    public boolean flagA;
    public short rotationAngle;
    public short sourceId = -1;
    public boolean movementHalted;
    public boolean effectFlag2;
    public boolean shouldSkip;
    public short[] pendingDamage = new short[0];
    public byte mode;

    public final void setMode(byte mode) {
        this.mode = mode;
    }

    /** Redraws the status icons of the unit's card on the battle HUD (as Battle.refreshCell finds the card). */
    public final void refreshStatusIcons() {
        BattleViewBase base;
        if ((base = GameGlobals.tutorialState.battleView) != null) {
            base.hud.buttonAt(this.side, this.slot).view.updateIcon(this);
        }
    }

    /** Rebuilds the unit with the given species, level, nickname, status flags, ability, held item, seed, moves and action kind (ShipSpawnAction keeps all but the form). */
    public final void reinitialize(short species, short level, String nickname, short statusFlags, short ability,
            short heldItem, int seed, short[] moves, ActionKind style) {
        transformInto(species);
        this.data.level = level;
        this.data.entity.nickname = nickname;
        this.data.entity.setStatusFlags(statusFlags);
        this.data.entity.ability = (byte) ability;
        this.data.entity.heldItem = heldItem;
        this.data.seed = seed;
        this.values = moves;
        this.style = style;
    }

    /** ShipSpawnAction's call after reinitialize: the side is fixed by the unit's card, so the sprites are only placed anew at its place (a guess). */
    public final void setSide(byte side, boolean now) {
        updatePosition(this.position, now);
    }

    /** The form (ShipSpawnAction, after it wrote the same id to the record's formId). */
    public final void setForm(short form) {
        this.data.entity.forme = (byte) form;
    }

    /** ShipSpawnAction's model rebuild before it reads the sprites: the code builds no model for a battle unit, so the sprites are put back in place. */
    public final Model model = new Model();

    public final class Model {
        public final void rebuild() {
            refresh();
        }
    }

    /** The unit's HUD portrait (ShipSpawnAction speeds up and tints its image); the code gives nothing that builds it, so image stays null like view.sprite. */
    public final Hud hud = new Hud();

    public static final class Hud {
        public final Portrait portrait = new Portrait();
        /** The scroller over the unit's sprite that DelayedTrigger slides in; the code builds none, so it stays null like theme. */
        public Palette palette;
    }

    /**
     * The y the unit's sprite is drawn at on the battle board (DelayedTrigger). The code doesn't
     * give the board's slot positions, so the sprite keeps the y it has.
     */
    public final int getDrawY(Battle battle) {
        return this.theme != null ? this.theme.drawY : 0;
    }

    /** BattleCommand's names for the sprite's board place: the x kept like getDrawY's y, and getDrawY. */
    public final int screenX(Battle battle) {
        return this.theme != null ? this.theme.drawX : 0;
    }

    public final int screenY(Battle battle) {
        return getDrawY(battle);
    }

    /** The sprite BattleCommand's setsprite puts on the unit (a species id); nothing in the code reads it. */
    public short spriteId;

    /** BattleCommand's clear before it sets another sprite: the effects bound to the old one are dropped. */
    public final void clear() {
        this.effects.clear();
    }

    public static final class Portrait {
        public Actor image;
    }

    /** On the player's side (ElevatorTriggerAction, after the unit changed species); nothing in the code reads it. */
    public boolean highlighted;

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * The values ElevatorTriggerAction computes anew after the unit changed species; the code doesn't
     * give what they are: taken as its two types in battle (a guess).
     */
    public final Status status = new Status();

    public static final class Status {
        public MonsterType primaryValue = MonsterType.NONE;
        public MonsterType secondaryValue = MonsterType.NONE;
    }

    public final MonsterType computePrimary(Battle battle) {
        return primaryType();
    }

    public final MonsterType computeSecondary(Battle battle) {
        return secondaryType();
    }

    /** Sets the current HP (below 0 counts as 0); at 0 the unit is defeated. */
    public final void setHp(short hp) {
        this.data.entity.setCurrentHp(hp);
        this.defeated = this.data.entity.currentHp <= 0;
    }

    /**
     * State Opcode6DEffect clears when a new unit takes the slot (hp, mana, label, targetId, sideMark);
     * the code gives no other reader or writer of them.
     */
    public int hp;
    public int mana;
    public String label = "";
    public int targetId = -1;
    public byte sideMark;
    /** LoadingState's stage counter: its second stage only counts while the first is running. */
    public byte stepCount;
    /** Whether the local player commands the unit (Opcode6DEffect: its side is the current one). */
    public boolean controlled;

    public final void setControlled(boolean controlled) {
        this.controlled = controlled;
    }

    /** Shows or hides the unit's sprites (Opcode6DEffect hands the owner key it is shown for). */
    public final void setVisibleState(CacheKey2 owner, boolean visible) {
        this.visible = visible;
        this.hidden = !visible;
        refresh();
    }

    /** Opcode6DEffect's last call, handing the unit back to play: its sprites are placed and shown anew. */
    public final void finish() {
        refresh();
    }

    /** The unit's moves in progress; reset clears them (a guess: the code gives no body for it). */
    public final SkillSet skillSet = new SkillSet();

    public final class SkillSet {
        public final void reset() {
            moveId = 0;
            moveSlot = 0;
            moveExtra = 0;
            moveSources = null;
            moveFlags = null;
        }
    }
}
