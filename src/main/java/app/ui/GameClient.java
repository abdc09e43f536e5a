/*
 * Abstract client session state for one game server: it holds the game connection, the optional
 * battle connection, the card slot collections, the cooldown and chat-channel state, and turns UI
 * actions into packets sent through connection. Most send methods call connection.sendPacket with
 * no null check, so connection must be set before they run; getConnectionState reports
 * DISCONNECTED while it is null. UI work is posted through ServiceRegistry.platformInfo and
 * background work runs on TaskRunner.scheduler. While a battle holds GameGlobals.stageHolder,
 * queueAction parks actions in its task list until leaveCurrentTask runs them.
 * announceQueuePosition reschedules itself with a growing delay while the lobby connect fails, and
 * moveAlongPath works out each step of the player's unit and reports the move or the new facing.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

public abstract class GameClient {
    public static final Logger2 LOGGER = LogFactory.getLogger(GameClient.class);
    /**
     * Eight rows of five id groups each, where a group holds zero, one or two ids; it is static
     * and final, so every client shares the same table.
     */
    public static final short[][][] packetIdTable = new short[][][] {
        new short[][] { { 0x0168 }, { 0x0103, 0x0110 }, { 0x154A }, { 0x2102 }, { 0x24EA } },
        new short[][] { { 0x0169 }, { 0x0169 }, { 0x1542 }, { 0x20FA }, { 0x24E2 } },
        new short[][] { { 0x0108 }, { 0x0108 }, { 0x1547 }, { 0x20FF }, { 0x24E7 } },
        new short[][] { { 0x0107 }, { 0x0107 }, {}, { 0x20FE }, { 0x24E6 } },
        new short[][] { { 0x0106 }, { 0x0106 }, {}, { 0x20FD }, { 0x24E5 } },
        new short[][] { { 0x010C }, { 0x010C }, { 0x1548 }, { 0x2100 }, { 0x24E8 } },
        new short[][] { { 0x0105 }, { 0x0105 }, { 0x155F }, { 0x155F }, { 0x24FF } },
        new short[][] { {}, { 0x0604 }, {}, {}, {} },
    };

    public static byte defaultFlags = 0;
    /**
     * Static, so every client instance shares one cap, and maxLevelFor returns it for any stage.
     */
    public static short maxLevel = 95;
    public final Transport transport;
    /**
     * Replaceable at any time; the Dispatcher, the send methods and getConnectionState all read
     * this field at the moment of the call, so they follow whichever connection is current then.
     */
    public ClientConnection2 connection;
    /** CancelOption's name for the game connection's send (post hands a message to sendPacket). */
    public final Dispatcher dispatcher = new Dispatcher();

    public final class Dispatcher {
        /**
         * connection is read when post runs, not when the Dispatcher is built, so a message posted
         * after a reconnect goes out on the new connection.
         */
        public void post(MessageHandler message) {
            connection.sendPacket(message);
        }
    }
    /**
     * Null or closed means no battle is open; the announce paths check both conditions before they
     * run.
     */
    public ClientConnection3 battleState;
    public int serverId;
    public final byte[] sessionKey;
    public CharacterInfo character = null;
    public final EntityManager2 entityManager = new EntityManager2((GameHandler) this);
    /**
     * Indexed by Config.id and sized by Config.VALUES, so every Config has a cell; getSlot reads
     * ARENA from arenaState instead of this table.
     */
    public final SlotCollection[] slotTable = new SlotCollection[Config.VALUES.length];
    public final ItemSlotGroup slotGroup;
    /**
     * Set by refreshPrimarySlots to the first collection present in Config.PRIMARY_ORDER
     * (secondarySlot likewise for SECONDARY_ORDER); each stays at its old value when no collection
     * in that order is present.
     */
    public SlotCollection primarySlot = null;
    public SlotCollection secondarySlot = null;
    /**
     * Maps a CacheKey2 to its ItemStatus; every access in this class synchronizes on the map
     * itself, so the lookup-or-insert in addPendingEntity happens as one step.
     */
    public final HashMap pendingEntities = new HashMap();
    public final ConnectionRegistry[] spellSlots = new ConnectionRegistry[ValueKind.ALL.length];
    /**
     * Filled lazily by getItemSlot, so a cell stays null until its TileKind3 is first requested.
     */
    public final ActionRegistry[] itemSlots = new ActionRegistry[TileKind3.VALUES.length];
    public final LazyList[] effectSlots = new LazyList[ByteCodeEnum.VALUES.length];
    public final RegionTracker regionTracker = new RegionTracker();
    /** The box names under StatusNotice's name. */
    public final RegionTracker names = regionTracker;
    public final InventoryLog inventoryLog = new InventoryLog();
    /** TradeScreen's hud state (its selection is cleared on the way back to the lobby). */
    public final ClientHud hud = new ClientHud();
    /** ItemSlotUpdater's name: the card collections as one inventory. */
    public final ClientInventory inventory = new ClientInventory(this);
    public ShopStock guildState = null;
    public SoundChannel arenaState = null;
    public final Controller cooldowns = new Controller();
    /** RoadBuilder's name for cooldowns (its isEnabled is isFlagSet). */
    public final Controller settings = this.cooldowns;
    /** WorldMap's name for cooldowns (it reads a stored value with getValue). */
    public final Controller store = this.cooldowns;

    public final CodeValidator skillStore = new CodeValidator();
    public final QuestLog questLog = new QuestLog();
    public final ChatState chatState = new ChatState();
    /** FriendRequestRecord's name of the world's entities by key: a player just blocked leaves the world view. */
    public final java.util.Map cell = this.entityManager.entities;
    public final PacketQueue packetQueue = new PacketQueue();
    public final ProfileData profile = new ProfileData();
    public final TeamPresets registry = new TeamPresets();
    /** GameWidget's names: the saved teams, and the level caps (levelLimits.maxLevelFor). */
    public final TeamPresets teams = this.registry;
    /**
     * The client itself, so levelLimits.maxLevelFor reaches the static maxLevel.
     */
    public final GameClient levelLimits = this;

    /** The level cap at a progress stage. JUDGEMENT: the code gives one cap, maxLevel, for every stage. */
    public final int maxLevelFor(byte stage) {
        return maxLevel;
    }
    /** The transfer StateSnapshotPacket starts and ByteDataPacket feeds; null before the first. */
    public ChunkSender chunkSender;
    /** The inventory list and its trailing bytes (InventorySyncPacket replaces or appends to them). */
    public ArrayList<InventoryItem> items = new ArrayList<>();
    public byte[] extraData;
    /** The user name that InventorySyncPacket's optional tail carries. */
    public static String playerName;
    public PartyState partyState = null;
    public KeyedRegistry guildRoster = null;
    public boolean inTransition = false;
    /**
     * updateMovement does nothing while this is set; setTransition(false) clears it.
     */
    public boolean suspended = false;
    /**
     * moveAlongPath tests this first: while test() returns true every move request is dropped, and
     * the first false result clears it.
     */
    public Roller pendingTask = null;
    // BooleanFlagReader sets both: the renderers draw the world while the first holds, and take
    // the second as a one-shot redraw.
    public boolean hasPendingAnnounce = false;
    public boolean sentFlag = false;
    public final EventBus eventBus = new EventBus();
    public short lastTickA = 0;
    public short lastTickB = 0;
    public short lastTickC = 0;
    /**
     * Once set, announceQueuePosition and onBattleEnded return at once, which also stops the
     * announce loop from rescheduling itself.
     */
    public boolean shuttingDown = false;
    public TileType currentMode = TileType.GRASS;
    public boolean paused = false;
    public int retryCount = 0;
    public boolean connected = false;
    public short pingValue;
    /** The player's dex flags (ConfigPacket, ByteIndexedRecord). */
    public DexFilter dexFilter;
    /**
     * Bit set of the channels joined so far; updateChannelMask only ORs bits in, and
     * announceQueuePosition runs only if one of the channel, global or trade bits is set.
     */
    public short channelMask = 0;
    /**
     * Always recomputed from channelMask as the channel bits not joined; nothing writes it
     * directly.
     */
    public short mutedMask = 0;
    /**
     * pollTask checks isEmpty before taking the lock, then reads the first entry under a lock on
     * this map.
     */
    public final IntMap taskQueue = new IntMap();
    public final IntMap pendingQueue = new IntMap();
    public ValueKind currentRegion = ValueKind.MAIN;
    /**
     * Has no initializer; the constructor and showDonateBanner both set it to the four-byte
     * default when it is still null.
     */
    public byte[] fallbackKey;
    public ArrayList listeners = null;
    public final MappingTable spellCooldowns = new MappingTable();
    public final Cooldowns notifier = new Cooldowns();
    /**
     * The same cooldowns under the name ActionCommand reads them by: like ActionResolver and
     * EntityStateUpdate, it tells them when the ninth kind's collection runs empty.
     */
    public final Cooldowns panel = this.notifier;
    public final StatisticCache cache = new StatisticCache();
    public final ChatLog chatLog = new ChatLog();
    public int failureCount = 0;
    /**
     * Taken once at construction, so getStartTime reports the client's creation time in epoch
     * milliseconds.
     */
    public final long startTime = System.currentTimeMillis();
    /**
     * getActiveProfile prefers this, then fallbackProfile, and only then the hotbar chosen in
     * ClientSettings.
     */
    public Zone primaryProfile = null;
    public Zone fallbackProfile = null;
    /**
     * Parallel to flagList: isFlagged finds a unit id's index here and reads the flag at the same
     * index, so both arrays must keep the same length and order.
     */
    public short[] idList;
    public boolean[] flagList;
    /**
     * Parsed lazily from ClientSettings strings on the first lookup; statsAParsed and statsBParsed
     * record that the parse has run, so later changes to the settings strings are not read again.
     */
    public final Histogram rateStatsA;
    public final Histogram rateStatsB;
    public boolean statsAParsed;
    public boolean statsBParsed;
    public byte rankLevel;
    /** What runs once a shown model view is ready (ModelScene's ReadyCallback); null when none waits. */
    public Runnable callback;
    public TimedSpan accountInfo;
    public HashMap guildMembers;
    public byte rawRank;
    public byte[] maskData;
    public Slot3[] serverEntries;
    /**
     * Counts the announce attempts that failed to reach the lobby and sets the backoff delay; a
     * successful connect does not reset it.
     */
    public int queuePosition;
    /**
     * compareAndSet on this guard lets only one announceQueuePosition run at a time; a call that
     * finds it set returns without doing anything.
     */
    public final AtomicBoolean announcing;
    public SoundChannel tradeState;
    public final HashSet pendingIds;
    public short[] weatherIds;
    /**
     * Starts at epoch zero, so the first updateWeather call with any other timestamp is accepted.
     */
    public Instant weatherTime;
    public final RendererRegistry spellBook;
    /**
     * getRewardSlot reads it under a lock on the list itself.
     */
    public final ArrayList rewardSlots;
    public EpisodeInfo activeTrade;
    /** Status entries by source id (StatusUpdatePacket). */
    public final IntMap statuses = new IntMap();
    public ItemDefinition2 itemDefinition;
    public short storedValue;
    public InputMode inputMode;
    public CacheKey2 loginMode;
    public byte[] extraKey;
    /**
     * Static and mutable; showDonateBanner uses a built-in address when it is null or empty.
     */
    public static String donateUrl = "https://donate.example/donate";
    /**
     * Shared zero-length arrays that give idList and flagList a non-null start, so isFlagged finds
     * no index instead of failing.
     */
    public static final short[] emptyShortArray = new short[0];
    public static final boolean[] emptyBoolArray = new boolean[0];

    public GameClient(Transport transport, int serverId, byte[] sessionKey) {
        // These assignments run after the field initializers, so every field is in place before
        // updateChannelMask and installSlots use the client.
        this.idList = emptyShortArray;
        this.flagList = emptyBoolArray;
        this.rateStatsA = new Histogram();
        this.rateStatsB = new Histogram();
        this.statsAParsed = false;
        this.statsBParsed = false;
        this.rankLevel = 0;
        this.guildMembers = new HashMap();
        this.maskData = null;
        this.serverEntries = new Slot3[0];
        this.queuePosition = 0;
        this.announcing = new AtomicBoolean(false);
        this.tradeState = null;
        this.pendingIds = new HashSet();
        this.weatherIds = new short[0];
        this.weatherTime = Instant.ofEpochMilli(0);
        this.spellBook = new RendererRegistry();
        this.rewardSlots = new ArrayList();
        this.activeTrade = null;
        this.loginMode = CacheKey2.ZERO;
        this.transport = transport;
        this.serverId = serverId;
        this.sessionKey = sessionKey;
        // Needs serverId, which is why it is built after serverId is stored.
        this.slotGroup = new ItemSlotGroup(serverId);
        // With initialize true, the null argument is replaced by a chat tab read from GameConfig,
        // and the method sends no system messages and no refresh; that is why it can run here,
        // before any connection exists. When no tabs are configured, both masks stay zero.
        this.updateChannelMask(null, true);
        // Registers the default collection under its own Config and makes it the primary
        // collection until the server sends others.
        this.installSlots(new DefaultSlots());
        // Nothing earlier in the constructor assigns fallbackKey, so the default is set here.
        if (this.fallbackKey == null) {
            this.fallbackKey = new byte[] { 1, 2, 3, 4 };
        }
    }

    public static boolean matchesCard(short ownerId, ItemStatus holder) {
        // True when the held card's owner species equals ownerId; findPendingEntity uses it to
        // match a pending status to an owner id.
        return holder.card.owner.species == ownerId;
    }

    public static void updateAllTickers(Zone profile) {
        // Updates every registered Anchor later, on the platform thread; the
        // Registry.instance.getClass() call throws a NullPointerException there if no registry
        // instance is set.
        ServiceRegistry.platformInfo.post(() -> {
            Registry.instance.getClass();
            for (final Anchor animation : (ArrayList<Anchor>) EventRegistry.listenersFor(Anchor.class)) {
                animation.update();
            }
        });
        // getClass() on a null profile throws a NullPointerException here, before the comparison,
        // so callers must pass a profile.
        profile.getClass();
        // Hotbars are written back to settings only when Utils.same matches the profile against
        // Zone.SPECIAL.
        if (Utils.same(profile, Zone.SPECIAL)) {
            ClientSettings.serializeHotbars();
        }
    }

    public static Deck findCurrentProfile() {
        // Ignores the client's own profiles and always returns the deck stored under Zone.DEFAULT.
        final Zone defaultProfile = Zone.DEFAULT;
        return ClientSettings.slotsByType.get(defaultProfile);
    }

    public static Layer[] getRequiredSlots(final short spellId) {
        // Ids 144, 145, 146 and 245 need both the BASE and OVERLAY layers and every other id needs
        // only BASE; a new array is returned on each call, so callers may change it.
        switch (spellId) {
            case 144:
            case 145:
            case 146:
            case 245: {
                return new Layer[] { Layer.BASE, Layer.OVERLAY };
            }
            default: {
                return new Layer[] { Layer.BASE };
            }
        }
    }

    public final void scheduleAction(final short category) {
        // Defers queueAction onto the platform thread, so the battle check in queueAction runs
        // there and not on the caller's thread.
        ServiceRegistry.platformInfo.post(() -> this.queueAction(category));
    }

    public final void sendAction(final byte flags, final short params) {
        // Sends the flags with mode 0; params only chooses the follow-up: 15 also queues an ACTION
        // move command on the player's pathing, and every other value sends the packet alone.
        this.sendPacket(flags, (byte)0);
        if (params == 15) {
            GameGlobals.gameWorld.player.pathing.enqueueActions(MoveCommand.ACTION);
        }
    }

    public final void queueAction(final short category) {
        final Battle battle = GameGlobals.stageHolder;
        // With a battle open, the dispatch is parked in battle.tasks and runs when
        // leaveCurrentTask leaves the battle; otherwise it runs now. Both paths use zero keys,
        // priority 1 and variant -1.
        if (battle != null) {
            final Runnable action = () -> this.dispatchAction(category, CacheKey2.ZERO, CacheKey2.ZERO, (short)1, (byte)(-1));
            battle.tasks.add(action);
        }
        else {
            this.dispatchAction(category, CacheKey2.ZERO, CacheKey2.ZERO, (short)1, (byte)(-1));
        }
    }

    /**
     * Re-entrant announcer that reschedules itself while the chat server cannot be reached. It returns
     * silently unless in game, at least one of the channel/global/trade bits is in channelMask,
     * server entries exist and no open battle.
     */
    public final void announceQueuePosition() {
        if (this.shuttingDown || this.getConnectionState() != ConnectionState.IN_GAME) {
            return;
        }
        if ((this.channelMask & Channels.CHANNEL.mask) == 0x0 && (this.channelMask & Channels.GLOBAL.mask) == 0x0 && (this.channelMask & Channels.TRADE.mask) == 0x0) {
            return;
        }
        if (this.serverEntries.length < 1) {
            return;
        }
        if (this.battleState != null && !this.battleState.closed) {
            return;
        }
        // Passing this guard is the only way to reach the send and reschedule steps, so an
        // overlapping call cannot schedule a second loop.
        if (!this.announcing.compareAndSet(false, true)) {
            return;
        }
        this.sendSystemMessage(Strings2.get(1514), Channels.SYSTEM_ANNOUNCEMENTS);
        // The announce loop continues only while connectLobby returns false; a successful connect
        // ends it without rescheduling.
        if (!ConnectionHelper.connectLobby(this)) {
            int pos;
            String text;
            // The first retry waits a random 5 to 20 seconds. Later retries wait queuePosition
            // squared times 30 seconds, counted before the increment: 30 s when the count is 1,
            // 120 s at 2 and 270 s at 3.
            if (this.queuePosition == 0) {
                pos = RandomUtil.range(5, 20);
                text = pos + "";
            }
            else {
                pos = (int)Math.pow(this.queuePosition, 2.0) * 30;
                text = pos + "";
            }
            ++this.queuePosition;
            this.sendSystemMessage(Strings2.format(1515, text), Channels.SYSTEM_ANNOUNCEMENTS);
            // The delay is in milliseconds, hence seconds times 1000; the rescheduled run must
            // pass every guard above again.
            TaskRunner.scheduler.schedule(this::announceQueuePosition, pos * 1000);
        }
        // The guard is cleared after the reschedule is set up, so the later run is not turned away
        // by it.
        this.announcing.set(false);
    }

    public final void onBattleEnded(final ClientConnection3 battle) {
        if (this.shuttingDown || this.getConnectionState() != ConnectionState.IN_GAME) {
            return;
        }
        // A notice about an older battle connection is ignored, so it cannot clear the current
        // one.
        if (battle != this.battleState) {
            return;
        }
        this.battleState = null;
        this.sendSystemMessage(Strings2.get(1517), Channels.SYSTEM_ANNOUNCEMENTS);
        // Restarts the announce loop ten seconds after the battle ends, since
        // announceQueuePosition skips any call made while a battle is open.
        TaskRunner.scheduler.schedule(this::announceQueuePosition, 10000L);
    }

    public final void tryScheduleAnnounce() {
        if (this.battleState == null || this.battleState.closed) {
            // Runs on the scheduler's executor at once, not on the caller's thread.
            TaskRunner.scheduler.executor.execute(this::announceQueuePosition);
        }
    }

    public final int getServerId() {
        return this.serverId;
    }

    public final ConnectionState getConnectionState() {
        // A missing connection reads as DISCONNECTED, so callers need no null check of their own.
        return (this.connection == null) ? ConnectionState.DISCONNECTED : this.connection.state;
    }

    public final ItemSlotGroup getPacketStats() {
        return this.slotGroup;
    }

    public final boolean hasActiveSlot() {
        final SlotCollection slot = this.getSlot(Config.ACTIVE);
        if (slot == null) {
            return false;
        }
        // False both when the ACTIVE collection is missing and when it has no capacity.
        return slot.capacity() > 0;
    }

    /** MapRenderer's name for getSlot. */
    public final SlotCollection getTable(final Config slotType) {
        return getSlot(slotType);
    }

    public final SlotCollection getSlot(final Config slotType) {
        // ARENA is served by the arena's current chunk, picked by its channelId, and is null
        // without arena state; every other Config reads slotTable by its id.
        if (slotType == Config.ARENA) {
            final SoundChannel arena = this.arenaState;
            if (arena == null) {
                return null;
            }
            return arena.chunks[arena.channelId];
        }
        else {
            return this.slotTable[slotType.id];
        }
    }

    public final void setSlot(final Config slotType, final SlotCollection slot) {
        // Writes the table directly, so ARENA writes never reach getSlot; refreshPrimarySlots has
        // to be called for the primary and secondary choice to follow.
        this.slotTable[slotType.id] = slot;
    }

    public final void refreshPrimarySlots() {
        for (final Config cat : Config.PRIMARY_ORDER) {
            final SlotCollection slot = this.slotTable[cat.id];
            if (slot != null) {
                // Marks the collection dirty and drops its sorted order only when the choice
                // changes, so a repeated refresh does not force a re-sort; the break stops at the
                // first present collection in each order.
                if (this.primarySlot != slot) {
                    this.primarySlot = slot;
                    slot.dirty = true;
                    slot.sortedValid = false;
                }
                break;
            }
        }
        for (final Config cat : Config.SECONDARY_ORDER) {
            final SlotCollection slot = this.slotTable[cat.id];
            if (slot != null) {
                if (this.secondarySlot != slot) {
                    this.secondarySlot = slot;
                    slot.dirty = true;
                    slot.sortedValid = false;
                }
                break;
            }
        }
    }

    public final SlotCollection getPrimarySlot() {
        return this.primarySlot;
    }

    public final ConnectionRegistry getCurrentSpellSlot() {
        return this.getSpellSlot(this.currentRegion);
    }

    public final ConnectionRegistry getSpellSlot(final ValueKind region) {
        // Indexed by the region's slot number; the cell can be null when nothing has been stored
        // for that region.
        return this.spellSlots[region.slot];
    }

    public final ActionRegistry getItemSlot(final TileKind3 slotType) {
        ActionRegistry slot = this.itemSlots[slotType.code];
        // Creates the registry on first request and keeps it, so later calls for the same kind get
        // the same object.
        if (slot == null) {
            slot = new ActionRegistry(slotType);
            this.itemSlots[slotType.code] = slot;
        }
        return slot;
    }

    public final void addPendingEntity(final CacheKey2 entityId, final Buffer2 entry) {
        ItemStatus existing;
        // The find-or-create step runs under the map's lock, so two calls for one key update a
        // single ItemStatus.
        synchronized (this.pendingEntities) {
            final ItemStatus found = (ItemStatus)this.pendingEntities.get(entityId);
            if (found != null) {
                found.status = entry;
                existing = found;
            }
            else {
                // Searches EQUIPMENT before INVENTORY, skipping missing collections; the first
                // card found for the key is used.
                final Optional card = Stream.of(new Config[] { Config.EQUIPMENT, Config.INVENTORY }).map(cat -> this.getSlot(cat)).filter(Objects::nonNull).map(slot -> slot.findByKey(entityId)).filter(Objects::nonNull).findFirst();
                if (!card.isPresent()) {
                    // An unknown key is only logged: nothing is stored, no refresh runs and no
                    // notice is shown.
                    GameClient.LOGGER.error("Unable to find {}", entityId);
                    return;
                }
                existing = new ItemStatus((Card)card.get(), entry);
                this.pendingEntities.put(entityId, existing);
            }
        }
        // The refresh and the notice run outside the lock, so the map is not held while the UI is
        // updated.
        final GameRoot root = GameRoot.current;
        if (root != null) {
            root.refresh();
        }
        int messageId;
        // Owner species 492 selects notice 1004; every other species selects 1003.
        if (existing.card.owner.species == 492) {
            messageId = 1004;
        }
        else {
            messageId = 1003;
        }
        if (entry.timed) {
            // expiresAt is compared in whole seconds: the current milliseconds are divided by 1000
            // before the subtraction, so expiresAt 1000 with a clock of 940000 ms leaves 60
            // seconds.
            final int remaining = (int)(entry.expiresAt - System.currentTimeMillis() / 1000L);
            this.notifier.setCooldown(remaining, "", (short)messageId);
        }
        else {
            this.notifier.show((short)messageId);
        }
    }

    public final ItemStatus findPendingEntity(final short ownerId) {
        synchronized (this.pendingEntities) {
            // Returns the first status whose card species matches; HashMap iteration has no order,
            // so with several matches which one comes back is not fixed.
            return (ItemStatus)this.pendingEntities.values().stream().filter(active -> matchesCard(ownerId, (ItemStatus)active)).findFirst().orElse(null);
        }
    }

    /** MonsterDexButton2's name for the dex flags (dexFilter), which the dex window needs. */
    public final DexFilter getMapState() {
        return this.dexFilter;
    }

    public final ShopStock getGuildState() {
        return this.guildState;
    }

    public final Controller getCooldowns() {
        return this.cooldowns;
    }

    public final QuestLog getQuestLog() {
        return this.questLog;
    }

    public final PartyState getPartyState() {
        return this.partyState;
    }

    public final KeyedRegistry getGuildRoster() {
        return this.guildRoster;
    }

    public abstract void tickPanels();

    public final EntityManager2 getEntityManager() {
        return this.entityManager;
    }

    public final CharacterInfo getCharacter() {
        return this.character;
    }

    public final byte getDefaultRank() {
        // A constant; nothing in this class changes it.
        return 10;
    }

    public final void updateCharacterInfo() {
        if (this.character == null) {
            return;
        }
        // Panels.labels is static, so these writes change the labels shared by every panel that
        // reads them.
        final IntMap labels = Panels.labels;
        final IntMap textWriteOp = labels;
        final byte b = 1;
        final String name = this.character.name;
        // The name is written before the tile check, so it is updated even when the player has no
        // tile yet.
        textWriteOp.put(b, name);
        final TileLayer3 area = this.entityManager.getPlayerTile();
        if (area == null) {
            return;
        }
        final byte areaType = area.baseType;
        // Base type 1 fills labels 6 and 2 with one of two string pairs chosen by whether the
        // character variant is 0; any other base type writes only label 6, with the area name.
        if (areaType == 1) {
            labels.put((byte)6, (this.character.variant == 0) ? Strings2.get(260001) : Strings2.get(260000));
            labels.put((byte)2, (this.character.variant == 0) ? Strings2.get(260003) : Strings2.get(260002));
        }
        else {
            labels.put((byte)6, Strings2.areaName(areaType));
        }
    }

    public abstract boolean filterMessage(final SessionRequest p0);

    public final void sendSystemMessage(final String text, final Channels channel) {
        // Goes through the subclass's filterMessage like any incoming chat, with a zero sender key
        // and an empty sender name, so it can be filtered or shown the same way.
        this.filterMessage(new SessionRequest(channel, CacheKey2.ZERO, "", null, (byte)0, text));
    }

    public final int handleChatCommand(final Channels channel, final String text, final String args, final boolean isRPC) {
        // Return codes: 0 when nothing is sent (blank text, or a guild message with no party), 1
        // when a local option handled it, and 2 when it went to the server.
        final String formatted = text.trim();
        if (formatted.length() < 1) {
            return 0;
        }
        if (DebugFlags.debugEnabled) {}
        if (isRPC) {
            for (final Option option : (ArrayList<Option>) ChannelRegistry.INSTANCE.handlers) {
                // Enabled options match the name and its arguments; disabled ones need an exact
                // case-insensitive name and a player rank of at least the option's limit.
                if ((option.enabled && Option.matches(formatted, option.name)) || (!option.enabled && formatted.equalsIgnoreCase(option.name) && GameGlobals.gameWorld.player.getCommand().getBaseStats().getRank() >= option.getLimit())) {
                    // The option gets the trimmed text split on single spaces, so runs of spaces
                    // give empty arguments.
                    option.apply(formatted.split(" "));
                    return 1;
                }
            }
        }
        // Guild chat needs a party unless the text is a slash command; otherwise the player is
        // told why and nothing is sent.
        if (channel == Channels.GUILD && this.partyState == null && !formatted.startsWith("/")) {
            this.showMessage(Strings2.get(1531), Channels.GAME_NOTIFICATIONS);
            return 0;
        }
        this.connection.sendPacket(new NamedPacket(channel, formatted, args));
        return 2;
    }

    public final void sendHeartbeat() {
        this.connection.sendPacket(new StatusPacketWriter());
    }

    /** TestCommand's form: the game connection that a message goes out on, and sending it there. */
    public final ClientConnection2 getSession() {
        return this.connection;
    }

    public final void send(final ClientConnection2 connection, final MessageHandler message) {
        connection.sendPacket(message);
    }

    public final void sendPacket(final byte category, final byte modeId) {
        // Both sendPacket forms reset the queue's timer before sending, so it measures the time
        // since the last of these packets; the other send methods leave it alone.
        this.packetQueue.timer.reset();
        this.connection.sendPacket(new BytePairPacket(category, modeId));
    }

    public final void sendPacketBytes(final byte category, final byte... data) {
        this.packetQueue.timer.reset();
        this.connection.sendPacket(new SizedBytePayload(category, data));
    }

    /** ResumeCallback's form: the category held as an int (a seed type byte). */
    public final void sendPacketBytes(final int category, final byte[] data) {
        // The narrowing cast keeps the low eight bits, so 300 goes out as 44.
        sendPacketBytes((byte) category, data);
    }

    /**
     * Logs out (LogoutCommand): posts on the UI thread the teardown of the session and the close of
     * the game connection when connected, and the close of the chat connection when one exists.
     */
    public final void reconnectIfNeeded() {
        if (this.connection != null) {
            // Both tasks are posted and not run here, so they execute later on the platform thread
            // in this order: reset first, then save.
            final GameHandler client = (GameHandler)this;
            ServiceRegistry.platformInfo.post(new GameResetTask(client));
            ServiceRegistry.platformInfo.post(new WorldSaveTask(this));
        }
        if (this.battleState != null) {
            ServiceRegistry.platformInfo.post(new FlushTask3(this));
        }
    }

    /**
     * The game connection dropped (ClientConnection2 marks the client shutting down): unless the
     * player logged out already, the session ends as a log-out does and the login form says why.
     */
    public final void onConnectionLost() {
        // Only the client currently stored in GameGlobals.versionInfo reacts, so a replaced
        // client's late drop changes nothing.
        if (GameGlobals.versionInfo == this) {
            this.reconnectIfNeeded();
            ServiceRegistry.platformInfo.post(() -> GameRoot.instance.showLogin(Text.get(Keys.CONNECTION_LOST)));
        }
    }

    public final void setTransition(final boolean active) {
        this.inTransition = active;
        // onEnterWorld runs whether the transition starts or ends.
        this.onEnterWorld();
        if (!active) {
            for (final Entity2 entity : (Collection<Entity2>) this.entityManager.entities.values()) {
                if (entity.isInteractable()) {
                    final ActorState interactable = (ActorState)entity;
                    // Ending a transition makes every interactable actor wait at least 500 ms: a
                    // nextActionTime 200 ms away moves to 500 ms, one 800 ms away is kept.
                    if (interactable.nextActionTime < System.currentTimeMillis() + 500L) {
                        interactable.nextActionTime = System.currentTimeMillis() + 500L;
                    }
                }
            }
            this.suspended = false;
        }
    }

    public final boolean isTransitioning() {
        // A tutorial overlay counts as a transition even when inTransition is false.
        return this.inTransition || GameGlobals.tutorialState.overlay != null;
    }

    public final void leaveCurrentTask(final boolean forfeit) {
        final Battle battle = GameGlobals.stageHolder;
        if (battle == null) {
            return;
        }
        // At the end of a round the battle is dropped without a leave packet, and the HUD record
        // queue either closes or moves on to its next slice.
        final boolean endOfRound = battle.ready;
        final boolean wasTeamA = GameGlobals.stageHolder.sideA;
        if (endOfRound) {
            GameGlobals.stageHolder = null;
            final RecordReader queue = GameGlobals.hudState;
            if (queue != null) {
                // A forfeit or an empty queue closes the reader; otherwise the next pending slice
                // becomes current and the reader is posted to run it on the platform thread.
                if (forfeit) {
                    queue.close();
                }
                else if (queue.pending.isEmpty()) {
                    queue.close();
                }
                else {
                    queue.current = (BufferSlice)queue.pending.poll();
                    ServiceRegistry.platformInfo.post(queue);
                }
            }
            return;
        }
        final SlotWidget focused = Ui.instance.root.focused;
        // On side A of an active battle, the visible focused widget is reset and its slot and name
        // are sent through the global client's connection before leaving.
        if (GameGlobals.stageHolder.active && GameGlobals.stageHolder.sideA && focused != null && focused.view.visible) {
            focused.setState(false, true);
            GameGlobals.versionInfo.connection.sendPacket(new SerialRecord(focused.slotId, focused.entry.info.name));
        }
        // The parked tasks are captured before stageHolder is cleared, so queueAction calls made
        // by those tasks dispatch at once instead of being parked on the battle being left.
        final Collection pending = GameGlobals.stageHolder.tasks;
        GameGlobals.stageHolder = null;
        if (wasTeamA) {
            this.connection.sendPacket(new LeavePacketA());
        }
        else {
            this.connection.sendPacket(new LeavePacketB());
        }
        for (final Runnable action : (Collection<Runnable>) pending) {
            action.run();
        }
        HudScreen.instance.refresh();
        final SlotCollection slot = this.getSlot(Config.INVENTORY);
        if (slot != null) {
            slot.dirty = true;
            slot.sortedValid = false;
            // Every inventory card loses its battle slot index, and the collection is marked for a
            // re-sort.
            for (final Card card : slot.snapshot()) {
                card.owner.slotIndex = -1;
            }
        }
    }

    public final void dispatchAction(final short categoryId, final CacheKey2 source, final CacheKey2 target, final short priority, final byte variant) {
        this.handleAction(categoryId, source, target, priority, variant, (byte)0, false);
    }

    public abstract void handleAction(final short p0, final CacheKey2 p1, final CacheKey2 p2, final short p3, final byte p4, final byte p5, final boolean p6);

    public final void sendSingleUpdate(final PartySlot oldBuff, final PartySlot newBuff) {
        this.sendUpdates(new PartySlot[] { oldBuff }, new PartySlot[] { newBuff });
    }

    public final void sendUpdates(final PartySlot[] oldBuffs, final PartySlot[] newBuffs) {
        // Nothing is sent for mismatched lengths, an empty move, more than 127 pairs, a pair with
        // the same container and index, or any negative index; one bad pair drops the whole batch.
        if (oldBuffs.length != newBuffs.length) {
            return;
        }
        if (oldBuffs.length == 0) {
            return;
        }
        if (oldBuffs.length > 127) {
            return;
        }
        for (int i = 0; i < oldBuffs.length; ++i) {
            if (oldBuffs[i].getContainer() == newBuffs[i].getContainer() && oldBuffs[i].getIndex() == newBuffs[i].getIndex()) {
                return;
            }
            if (oldBuffs[i].getIndex() < 0 || newBuffs[i].getIndex() < 0) {
                return;
            }
        }
        this.connection.sendPacket(new PairTableWriter(oldBuffs, newBuffs));
    }

    public final void sendRequest(final CacheKey2 entityId) {
        this.connection.sendPacket(new RequestPacket(entityId));
    }

    public final void handleEvent(final CacheKey2 entityId, final short actionType, final CacheKey2 extra1, final CacheKey2 extra2) {
        // While the tutorial is busy, events are dropped; action type 19 is handled locally by
        // toggling the game root, and every other type is sent to the server.
        if (GameGlobals.tutorialState.isBusy()) {
            return;
        }
        if (actionType != 19) {
            this.connection.sendPacket(new RecordEncoder(entityId, actionType, extra1, extra2));
        }
        else {
            final GameRoot componentManager = ((GameHandler)this).game;
            if (componentManager != null) {
                componentManager.toggle(true, null);
            }
        }
    }

    public final void sendItemUse(final ItemType usage, final byte mode) {
        this.connection.sendPacket(new EncodedRecord(usage.code, mode, (short)0));
    }

    public final void refreshConnectionState() {
        // The header goes out only when a game connection exists; the battle branch below runs
        // either way.
        if (this.connection != null) {
            this.connection.sendPacket(new RecordHeaderWriter());
        }
        // With no battle the announce loop is started; an authenticated battle instead gets a
        // LevelWriter; a battle in any other state gets nothing.
        if (this.battleState == null) {
            TaskRunner.scheduler.executor.execute(this::announceQueuePosition);
        }
        else if (this.battleState.state == ConnectionState3.AUTHED) {
            this.battleState.enqueue(new LevelWriter());
        }
        final HudScreen nasaRoot = HudScreen.instance;
        if (nasaRoot != null && nasaRoot.chatPanel != null && nasaRoot.chatPanel.textArea != null) {
            // Resets the chat text area's font to the one indexed by the current language, so text
            // typed after a language change uses that font.
            nasaRoot.chatPanel.textArea.layoutCache.setFonts(new Font[] { FontRegistry.get().fonts[Language.parseLocale(GameConfig.currentLanguage).fontIndex] });
        }
    }

    public final void updateChannelMask(SelectionState config, final boolean initialize) {
        // Initialization picks the chat tab whose label matches GameConfig.currentChatTab,
        // ignoring case, and falls back to the first tab; with no tabs the method returns before
        // touching the masks. Without initialization, config must be non-null.
        if (initialize) {
            final ArrayList tabs = GameConfig.parseChatTabs();
            if (tabs.isEmpty()) {
                return;
            }
            config = (SelectionState)tabs.get(0);
            for (final SelectionState cc : (ArrayList<SelectionState>) tabs) {
                if (GameConfig.currentChatTab.equalsIgnoreCase(cc.label)) {
                    config = cc;
                    break;
                }
            }
        }
        final HashSet toJoin = new HashSet();
        final HashSet justJoined = new HashSet();
        for (final Channels channel : Channels.VALUES) {
            // Channels absent from the tab's selected set are joined, and forced channels are
            // joined regardless.
            if (!config.selected.contains(channel)) {
                toJoin.add(channel);
            }
        }
        short allPossible = 0;
        for (final Channels channel2 : Channels.VALUES) {
            if (channel2.forced) {
                toJoin.add(channel2);
            }
            allPossible |= channel2.mask;
        }
        for (final Channels joinChannel : (HashSet<Channels>) toJoin) {
            // Only channels with order below 16 and not yet joined are added, so a repeated call
            // adds nothing and justJoined stays empty.
            if (joinChannel.order < 16 && (this.channelMask & joinChannel.mask) == 0x0) {
                this.channelMask |= joinChannel.mask;
                justJoined.add(joinChannel);
            }
        }
        // The muted bits are the possible channel bits not joined: with all bits 0b0111 and
        // channelMask 0b0101, mutedMask becomes 0b0010.
        this.mutedMask = (short)((~this.channelMask) & allPossible);
        if (!initialize) {
            for (final Channels joinedChannel : (HashSet<Channels>) justJoined) {
                this.sendSystemMessage(Strings2.format(1523, Strings2.get(joinedChannel.nameId)), joinedChannel);
            }
            // The connection refresh runs once, and only when at least one channel was newly
            // joined.
            if (!justJoined.isEmpty()) {
                this.refreshConnectionState();
            }
        }
    }

    public final void processDeathTimer() {
        final Entity player = this.entityManager.player;
        if (player == null) {
            return;
        }
        final CharacterInfo info = this.character;
        // idleTicks counts down by one per call and is clamped at zero.
        final short idle = (short)(info.idleTicks - 1);
        info.idleTicks = idle;
        if (idle < 0) {
            info.idleTicks = 0;
        }
        // primary and secondary hold the values from before this call's countdown, and the
        // warnings below test those old values.
        final short primary = info.primaryTimer;
        final short secondary = info.secondaryTimer;
        if (primary > 0 || secondary > 0) {
            if (!player.paused) {
                // The secondary timer counts down only while the primary one is zero; when it
                // drops below one, its effect and item are cleared. A paused player's timers do
                // not move.
                if (primary < 1 && secondary > 0 && (info.secondaryTimer = (short)(secondary - 1)) < 1) {
                    info.secondaryEffect = EffectType.NONE;
                    info.secondaryItemId = 0;
                    info.secondaryTimer = 0;
                }
                if (primary > 0) {
                    info.primaryTimer = (short)(primary - 1);
                }
            }
            String itemName;
            // The warning fires on the call that takes the primary timer from 2 to 1. When the
            // item is still available in spell slot 1, the player is offered a reuse that
            // schedules that item's action; otherwise the item's name goes into message 6011.
            if (primary - 1 == 1) {
                final short itemId = info.primaryItemId;
                final boolean available = itemId > 0 && this.spellSlots[1].hasCapacity((byte)(-1), itemId, (short)1);
                // An item id below one has no entry, so a fixed string stands in for the name;
                // available is already false in that case.
                if (itemId < 1) {
                    itemName = Strings2.get(245079);
                }
                else {
                    itemName = Strings2.get(EntryRegistry2.INSTANCE.getOrCreate(itemId).nameKey);
                }
                if (available) {
                    final MessageDialogs dialogs = GameGlobals.sceneState;
                    final String text = Strings2.format(6012, itemName);
                    final DialogStyle style = DialogStyle.QUESTION;
                    dialogs.showConfirm(null, text, style, () -> this.scheduleAction(itemId), null, false);
                    return;
                }
            }
            else {
                // The secondary warning needs the primary timer at zero and the secondary one
                // going from 2 to 1; every other state returns without a message.
                if (secondary - 1 != 1 || primary > 0) {
                    return;
                }
                final short itemId = info.secondaryItemId;
                final boolean available = itemId > 0 && this.spellSlots[1].hasCapacity((byte)(-1), itemId, (short)1);
                // With no item the name comes from entry 1041.
                itemName = Strings2.get((itemId < 1 ? EntryRegistry2.INSTANCE.getOrCreate((short)1041) : EntryRegistry2.INSTANCE.getOrCreate(itemId)).nameKey);
                if (available) {
                    final MessageDialogs dialogs = GameGlobals.sceneState;
                    final String text = Strings2.format(6012, itemName);
                    final DialogStyle style = DialogStyle.QUESTION;
                    dialogs.showConfirm(null, text, style, () -> this.scheduleAction(itemId), null, false);
                    return;
                }
            }
            this.showMessage(Strings2.format(6011, itemName), Channels.GAME_NOTIFICATIONS);
        }
    }

    public final void requestCooldown(final byte playerId, final RoutineKind cooldownType) {
        final RoutineRegistry cache = RoutineRegistry.SHARED;
        // The cache is shared through RoutineRegistry.SHARED and split per player id, then per
        // cooldown kind; a missing per-player map is created here.
        Map submap = (Map)cache.maps.get(playerId);
        if (submap == null) {
            submap = new EnumMap<>(RoutineKind.class);
            cache.maps.put(playerId, submap);
        }
        RoutineMap cooldown = (RoutineMap)submap.get(cooldownType);
        // An entry whose expiry time has passed is cleared, so it counts as absent.
        if (cooldown != null && System.currentTimeMillis() >= cooldown.expiresAt) {
            submap.put(cooldownType, null);
            cooldown = null;
        }
        // A live cached entry is answered locally through onCooldownReady; otherwise the server is
        // asked, and nothing here fills the cache.
        if (cooldown != null) {
            this.onCooldownReady(playerId, cooldownType, cooldown);
        }
        else {
            this.connection.sendPacket(new CooldownRequest(playerId, cooldownType.code));
        }
    }

    public final ChatLog getChatLog() {
        return this.chatLog;
    }

    public final void notifyUser(final String message) {
        this.showMessage(message, Channels.GAME_NOTIFICATIONS);
    }

    public abstract void onChatReceived(final String p0);

    public abstract void onMessageReceived(final CacheKey2 p0, final Origin p1, final String p2, final Reply p3, final int p4);

    public abstract void onEnterWorld();

    public abstract void onLeaveWorld();

    /** The first queued command (CommandMessage queues ItemDefs by slot); ActivityRule reads its category. */
    public final ItemDef pollTask() {
        // This emptiness check runs without the lock, and the iterator check below repeats it
        // under the lock in case the queue emptied in between.
        if (this.taskQueue.isEmpty()) {
            return null;
        }
        synchronized (this.taskQueue) {
            final IntMap queue = this.taskQueue;
            new SlotSetView(queue);
            final ArrayIterator iterator = new ArrayIterator(queue);
            if (!iterator.hasNext()) {
                return null;
            }
            return (ItemDef)iterator.nextElement();
        }
    }

    public final ValueKind getCurrentRegion() {
        return this.currentRegion;
    }

    public final void updateWeather(final BlendFactor category, final Instant timestamp, final short[] weatherIds) {
        // Only ITEM updates are kept, and an update carrying the stored timestamp is ignored; the
        // id array is stored as passed.
        if (category != BlendFactor.ITEM) {
            return;
        }
        if (timestamp.equals(this.weatherTime)) {
            return;
        }
        this.weatherIds = weatherIds;
        this.weatherTime = timestamp;
    }

    public abstract void onCooldownReady(final byte p0, final RoutineKind p1, final RoutineMap p2);

    public abstract void onUnitMoved(final Language p0, final Channels p1, final boolean p2, final boolean p3);

    public abstract void onGameObjectAdded(final Card p0);

    public abstract void onTradeUpdated(final EpisodeInfo p0);

    public final TimedSpan getAccountInfo() {
        return this.accountInfo;
    }

    public final boolean isInGuild() {
        // False without a member map or a character; otherwise true when any guild lists the
        // character's key.
        if (this.guildMembers == null || this.character == null) {
            return false;
        }
        for (final GuildEntry guild : (Collection<GuildEntry>) this.guildMembers.values()) {
            if (guild.members.containsKey(this.character.key)) {
                return true;
            }
        }
        return false;
    }

    public abstract void onQuestUpdated(final BaseRecord p0);

    public final void updateMovement() {
        final Entity player = this.entityManager.player;
        if (this.entityManager.getPlayerTile() == null || player == null) {
            return;
        }
        if (this.suspended) {
            return;
        }
        // The player's display and any attachment animation are marked for redraw before the model
        // is resolved, so they redraw even when no model is found.
        player.display.invalidated = true;
        if (player.attachment != null) {
            ((AnimState)player.attachment.animation).invalidated = true;
        }
        final Event3 next = player.template.resolveModel();
        if (next == null) {
            return;
        }
        // The camera centers on the model only when it is centered; its behavior is then given the
        // chance to trigger.
        if (next.isCentered()) {
            GameGlobals.tutorialState.camera.focus(next, false, true);
        }
        next.getBehavior().canTrigger(next, player, true);
    }

    public final void showConfirmDialog(final byte flags, final short costItemId, final short costItemCount) {
        final CostDialog modal = CostDialog.create(costItemId, costItemCount, false);
        // No dialog means there is no cost to confirm, so the request is sent at once.
        if (modal == null) {
            this.sendPacket(flags, (byte)0);
            return;
        }
        modal.onConfirm = () -> this.sendPacket(flags, (byte)0);
        // Any open modal is closed before the cost dialog replaces it, so only one stays open.
        if (GameGlobals.tutorialState.modal != null) {
            GameGlobals.tutorialState.modal.close();
        }
        GameGlobals.tutorialState.modal = modal;
    }

    public final void showStartDialog(final byte flags) {
        final StartDialog modal = new StartDialog(this.entityManager.sessionInfo);
        modal.onConfirm = () -> this.sendPacket(flags, (byte)0);
        GameGlobals.tutorialState.windows.open(modal);
    }

    public abstract void onSlotChanged(final Config p0, final short p1);

    public final void handleSpellCast(final byte flags, final short value, final short targetSlot, final short param, final float direction) {
        // A type-3 cast on any target slot other than 19, 70, 91 and 100 skips the prompt when the
        // same spell was recorded for that slot. Slot 15 also queues an ACTION flag on the
        // player's pathing, under that queue's lock.
        if (value == 3 && targetSlot != 19 && targetSlot != 70 && targetSlot != 91 && targetSlot != 100) {
            // consume is true, so a first cast records its spell and the prompt is shown;
            // repeating the same spell on the same slot then sends straight away.
            if (this.isCooldownActive(targetSlot, param, true)) {
                this.sendPacket(flags, (byte)0);
                if (targetSlot == 15) {
                    final MoveController movement = GameGlobals.gameWorld.player.pathing;
                    final MoveCommand flag = MoveCommand.ACTION;
                    synchronized (movement.actionQueue) {
                        if (flag != null) {
                            movement.actionQueue.add(new FlagAction(flag, 0));
                        }
                    }
                }
                return;
            }
        }
        final TutorialState screen = GameGlobals.tutorialState;
        final ConfirmPrompt prompt = new ConfirmPrompt(value, targetSlot, param);
        // Accepting goes through sendAction, which gives slot 15 its extra ACTION command on that
        // path too.
        prompt.onAccept = () -> this.sendAction(flags, targetSlot);
        prompt.direction = direction;
        screen.prompt(prompt);
    }

    public final void handleItemEffect(final byte flags, final short value, final boolean stackable, final byte category) {
        final TutorialState screen = GameGlobals.tutorialState;
        final ConfirmPrompt prompt = new ConfirmPrompt(value, stackable, category);
        prompt.onAccept = () -> this.sendPacket(flags, (byte)0);
        screen.prompt(prompt);
    }

    public final void handleBuffEffect(final byte flags1, final byte flags2, final short param) {
        int effectId = 53;
        // flags1 35 selects effect 54; every other value selects 53; the packet sent on accept
        // carries flags2.
        if (flags1 == 35) {
            effectId = 54;
        }
        final TutorialState screen = GameGlobals.tutorialState;
        final ConfirmPrompt prompt = new ConfirmPrompt(effectId, param, (short)0);
        prompt.onAccept = () -> this.sendPacket(flags2, (byte)0);
        screen.prompt(prompt);
    }

    public final boolean isCooldownActive(short cooldownKey, final short entityId, final boolean consume) {
        short spellId;
        // A negative id carries the spell id in its low twelve bits: (short)0x8019 is negative and
        // gives 25. A non-negative id is an inventory slot whose card's species is used, or 0 when
        // the slot is empty.
        if (entityId < 0) {
            spellId = (short)(entityId & 0xFFF);
        }
        else {
            // Reads the inventory of the global client, not of this one, and needs that inventory
            // collection to exist.
            final Card card = GameGlobals.versionInfo.getSlot(Config.INVENTORY).findBySlot(entityId);
            if (card != null) {
                spellId = card.owner.species;
            }
            else {
                spellId = 0;
            }
        }
        boolean active = false;
        // Spell id 0 never counts as active; the check is whether the same spell is stored under
        // this cooldown key.
        if (spellId != 0 && this.spellCooldowns.get(cooldownKey) == spellId) {
            active = true;
        }
        // Recording happens only when the check fails, so the stored spell is replaced by the new
        // one, including 0 for an empty slot.
        if (!active && consume) {
            this.spellCooldowns.put(cooldownKey, spellId);
        }
        return active;
    }

    public final void showDonateBanner() {
        if (this.fallbackKey == null) {
            this.fallbackKey = new byte[] { 1, 2, 3, 4 };
        }
        String url = GameClient.donateUrl;
        if (url == null || url.length() == 0) {
            url = "https://donate.example/donate";
        }
        // When the platform opens the address itself, no dialog is shown.
        if (ServiceRegistry.displayManager.openUrl(url)) {
            return;
        }
        final GameRoot root = GameRoot.current;
        final Widget3 popup = GameRoot.current.popup;
        // An existing popup is disposed before the donation dialog takes its place, so only one
        // popup stays attached.
        if (GameRoot.current.popup != null) {
            popup.dispose();
            root.popup = null;
        }
        final DonationDialog link = new DonationDialog(url);
        root.popup = link;
        root.addChild(link);
        root.popup.layout();
        // Centers the popup on the tutorial state's size: with width 800 and popup width 200 it
        // sits at x 300.
        root.popup.setPosition(GameGlobals.tutorialState.getWidth() / 2 - root.popup.width / 2, GameGlobals.tutorialState.getHeight() / 2 - root.popup.height / 2);
    }

    public final void cleanupEntities() {
        for (final Entity2 entity : (Collection<Entity2>) this.entityManager.entities.values()) {
            // getClass() throws a NullPointerException on a null entry; only Entity instances have
            // their flags refreshed.
            entity.getClass();
            if (entity instanceof Entity) {
                ((Entity)entity).refreshFlags();
            }
        }
        // The global effect list is cleared after every entity is refreshed.
        GameGlobals.effects.clear();
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getRateStatA(final int key) {
        if (!this.statsAParsed) {
            if (!ClientSettings.battleBoxHistory.isEmpty()) {
                // The stored text holds key,value pairs separated by commas: "3,7,5,9" stores 3→7
                // and 5→9. Fewer than two items stores nothing.
                final String[] split = ClientSettings.battleBoxHistory.split(",");
                if (split.length >= 2) {
                    int curve = 0;
                    for (int i = 0; i < split.length; ++i) {
                        // An empty item is skipped but keeps its position, so in "3,,5" the 5 at
                        // index 2 is read as a key.
                        if (!split[i].isEmpty()) {
                            int val;
                            try {
                                val = Integer.parseInt(split[i]);
                            }
                            catch (NumberFormatException e) {
                                // A bad number clears the stored setting and wipes the histogram,
                                // including pairs read before the error, and stops the parse.
                                ClientSettings.setBattleBoxHistory(null);
                                final Histogram stats = this.rateStatsA;
                                stats.count = 0;
                                stats.freeSlots = stats.getStateCount();
                                Arrays.fill(stats.keys, 0, stats.keys.length, stats.emptyKey);
                                Arrays.fill(stats.values, 0, stats.values.length, stats.noValue);
                                Arrays.fill(stats.states, 0, stats.states.length, (byte)0);
                                break;
                            }
                            if (i % 2 == 0) {
                                curve = val;
                            }
                            else {
                                this.rateStatsA.put(curve, val);
                            }
                        }
                    }
                }
            }
            // Set on every path, even after a failed parse, so the parse runs once per client.
            this.statsAParsed = true;
        }
        return this.rateStatsA.get(key);
    }

    public final boolean getRateStatB(final int key) {
        if (!this.statsBParsed) {
            // Unlike getRateStatA there is no emptiness check, but an empty setting splits into
            // one item and stores nothing.
            final String[] split = ClientSettings.gameModeHistory.split(",");
            if (split.length >= 2) {
                int curve = 0;
                for (int i = 0; i < split.length; ++i) {
                    if (!split[i].isEmpty()) {
                        int val;
                        try {
                            val = Integer.parseInt(split[i]);
                        }
                        catch (NumberFormatException e) {
                            ClientSettings.setGameModeHistory(null);
                            final Histogram stats = this.rateStatsB;
                            stats.count = 0;
                            stats.freeSlots = stats.getStateCount();
                            Arrays.fill(stats.keys, 0, stats.keys.length, stats.emptyKey);
                            Arrays.fill(stats.values, 0, stats.values.length, stats.noValue);
                            Arrays.fill(stats.states, 0, stats.states.length, (byte)0);
                            break;
                        }
                        if (i % 2 == 0) {
                            curve = val;
                        }
                        else {
                            this.rateStatsB.put(curve, val);
                        }
                    }
                }
            }
            this.statsBParsed = true;
        }
        // True only when the stored value for the key is exactly 1.
        return this.rateStatsB.get(key) == 1;
    }

    public final byte getRankLevel() {
        return this.rankLevel;
    }

    /** RenderContext3 reads the player's level through getServerInfo().getRankLevel(): this client. */
    public final GameClient getServerInfo() {
        return this;
    }

    public final void setMaskData(final byte[] maskData, final Slot3[] entries) {
        this.maskData = maskData;
        this.serverEntries = entries;
        // Storing new server entries can start the announce loop, but only with no open battle and
        // neither headless nor offline.
        if (this.battleState == null || this.battleState.closed) {
            if (!GameConfig.headless && !GameGlobals.isOffline()) {
                TaskRunner.scheduler.executor.execute(this::announceQueuePosition);
            }
        }
    }

    public final boolean hasProfile() {
        return this.primaryProfile != null || this.fallbackProfile != null;
    }

    public final Deck getActiveProfile() {
        if (this.primaryProfile != null) {
            return ClientSettings.slotsByType.get(this.primaryProfile);
        }
        if (this.fallbackProfile != null) {
            return ClientSettings.slotsByType.get(this.fallbackProfile);
        }
        final Map profiles = ClientSettings.slotsByType;
        final byte profileId = ClientSettings.selectedHotbar;
        // With neither profile set, the deck comes from the hotbar id in ClientSettings, resolved
        // through Zone.registry by Lookups.require.
        return (Deck)profiles.get(Lookups.require((Zone)Zone.registry.get(profileId), Zone.class, profileId));
    }

    public final short[] getIdList() {
        return this.idList;
    }

    public final boolean isFlagged(final short unitId) {
        final int index = Utils.indexOf(unitId, this.idList);
        if (index < 0) {
            return false;
        }
        return this.flagList[index];
    }

    public final Card findCard(final CacheKey2 entityId, final boolean checkArena, final Config... slots) {
        return this.findEntityInSlots(entityId, checkArena, slots);
    }

    public final Card findEntityInSlots(final CacheKey2 entityId, final boolean checkArena, final Config... slots) {
        // The arena's current chunk is searched first when asked; the given slots follow in
        // argument order, and the first card found is returned.
        if (checkArena && this.arenaState != null) {
            final SlotCollection arena = this.arenaState.chunks[this.arenaState.channelId];
            if (arena != null) {
                final Card card = arena.findByKey(entityId);
                if (card != null) {
                    return card;
                }
            }
        }
        for (final Config slot : slots) {
            final SlotCollection coll = this.getSlot(slot);
            if (coll != null) {
                final Card card2 = coll.findByKey(entityId);
                if (card2 != null) {
                    return card2;
                }
            }
        }
        return null;
    }

    public final SlotRegistry getSpellBookEntry(final CounterKind category) {
        return (SlotRegistry)this.spellBook.renderers.get(category);
    }

    /** EncounterCounterScreen's name of getCurrentSpellBookEntry. */
    public final SlotRegistry getSlot() {
        return this.getCurrentSpellBookEntry();
    }

    public final SlotRegistry getCurrentSpellBookEntry() {
        // Without flag 770 of kind 10 set in the cooldowns, there is no current entry; otherwise
        // the category comes from the encounter counter type in ClientSettings.
        if (!this.cooldowns.isFlagSet((byte)10, (short)770)) {
            return null;
        }
        final RendererRegistry spellBook = this.spellBook;
        final byte categoryId = ClientSettings.encounterCounterType;
        final CounterKind category = Lookups.require((CounterKind)CounterKind.LOOKUP.get(categoryId), CounterKind.class, categoryId);
        return (SlotRegistry)spellBook.renderers.get(category);
    }

    public final RendererRegistry getSpellBook() {
        return this.spellBook;
    }

    public final SpriteEntry2 getRewardSlot(final short rank) {
        // The rank is offset by the bonus score: rank 12 with bonus 10 reads index 2, and a
        // negative index gives null. An index past the end makes ArrayList.get throw
        // IndexOutOfBoundsException.
        final int index = rank - this.cooldowns.getBonusScore();
        if (index < 0) {
            return null;
        }
        synchronized (this.rewardSlots) {
            return (SpriteEntry2)this.rewardSlots.get(index);
        }
    }

    public final void sendTradeRequest(final byte type, final byte flags, final CacheKey2 targetId, final short itemId) {
        this.connection.sendPacket(new TradeRequestPacket(targetId, type, null, itemId, flags));
    }

    public abstract void showMessage(final String p0, final Channels p1);

    public final void installSlots(final DefaultSlots store) {
        this.setSlot(store.config, store);
        // The party installed with the client is the primary collection until the server sends another.
        this.refreshPrimarySlots();
    }

    /**
     * facing 0 steps +y, 1 −y, 2 −x and 3 +x; -1 means no direction, which only lets queued
     * actions run in place.
     */
    public final void moveAlongPath(byte facing, boolean roaming, boolean executeActions) {
        if (this.pendingTask != null) {
            if (this.pendingTask.test()) {
                return;
            }
            this.pendingTask = null;
        }
        final Entity player = this.entityManager.player;
        // A turn in place happens when the facing differs, the unit can act, it has been idle
        // longer than its move delay plus 100 ms, nothing is queued and the turn begins; only the
        // facing is sent, and the step continues only with executeActions.
        if (player.template.facing != facing && facing != -1 && player.pathing.canAct() && player.pathing.idleTime > player.pathing.moveDelay + 100 && player.pathing.actionQueue.isEmpty() && player.pathing.tryBeginTurn(facing)) {
            this.connection.sendPacket(new BytePacket(facing));
            if (!executeActions) {
                return;
            }
        }
        // Built from the template before this step changes it, with the requested facing;
        // RecordWriter2 sends it at the end when there is a direction.
        final EntityData packet = new EntityData(player.template);
        // Saved so the final check can tell whether the facing changed when the move packet was
        // not sent.
        final byte movementBeforePacket = player.template.facing;
        if (facing != -1) {
            packet.facing = facing;
        }
        // breaking out of checkFacing only reports a changed facing; breaking out of sendMove sends the move
        checkFacing: {
            final MoveController movement = player.pathing;
            if (movement.canAct()) {
                // Each attempt starts with the pose override, blocked and pushing flags cleared,
                // so nothing from the previous step carries over.
                movement.unit.getStateMachine().poseOverride = -1;
                movement.blocked = false;
                movement.pushing = false;
                final short startX = movement.unit.template.x;
                final short startY = movement.unit.template.y;
                final byte layer = movement.unit.template.rotation;
                final float height = movement.unit.template.getWeight();
                final byte worldId = movement.unit.template.type;
                final byte regionId = movement.unit.template.variant;
                final byte mapId = movement.unit.template.subtype;
                // The unit's map is found by packing world, region and map ids into one 24-bit
                // key; an unknown map skips the step and leaves only the facing check.
                final TileLayer3 currentMap = (TileLayer3)GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(worldId, regionId, mapId));
                if (currentMap != null) {
                    final Event3 start = movement.unit.template.resolveModel();
                    if (facing != -1) {
                        if (start != null) {
                            start.getBehavior().getClass();
                        }
                        if (movement.unit.template.facing != facing) {
                            movement.unit.template.facing = facing;
                        }
                    }
                    short x = startX;
                    short y = startY;
                    // The target cell is the start cell moved one step toward the facing; -1
                    // leaves it unchanged.
                    switch (facing) {
                        case 0:
                            ++y;
                            break;
                        case 1:
                            --y;
                            break;
                        case 2:
                            --x;
                            break;
                        case 3:
                            ++x;
                            break;
                    }
                    Event3 next;
                    // Special cells link to their neighbors directly; otherwise the map picks the
                    // best point at the target coordinates, near the start's height (0 without a
                    // start).
                    if (start != null && start.isSpecial()) {
                        next = start.getNeighbor(facing);
                    }
                    else {
                        next = currentMap.findBestPoint(x, y, (start != null) ? start.getHeight() : 0.0f);
                    }
                    // A PathNodeSelector behavior on the start cell can replace the chosen
                    // neighbor.
                    if (start != null && start.getBehavior() instanceof PathNodeSelector) {
                        next = start.getBehavior().pickNeighbor(currentMap, start, next, facing);
                    }
                    // Roaming is dropped when the start cell is not walkable.
                    if (roaming && start != null && !start.getBehavior().isWalkable()) {
                        roaming = false;
                    }
                    sendMove: {
                        // The else branch is a push in place: the unit has flag 4, actions are to
                        // run, nothing blocks and no direction was given.
                        if (!movement.unit.hasFlag((byte)4) || !executeActions || movement.blocked || facing != -1) {
                            // Pushing is marked when actions run, the unit lacks flag 17 but has
                            // flag 4, nothing blocks, and the next cell does not accept items from
                            // this direction; every other case drops the actions.
                            if (executeActions && !movement.unit.hasFlag((byte)17) && movement.unit.hasFlag((byte)4) && !movement.blocked && next != null && !next.getBehavior().isAcceptingItems(facing)) {
                                movement.pushing = true;
                            }
                            else {
                                executeActions = false;
                            }
                            // canStepOnto returning false means the step failed; cells that skip over
                            // this facing are hopped by advancing x/y again and marking blocked,
                            // so one call can cross several such cells.
                            while (next != null && !movement.canStepOnto(start, next, facing, roaming, executeActions, movement.blocked)) {
                                if (next.getBehavior().isAcceptingItems(facing)) {
                                    movement.blocked = true;
                                    executeActions = false;
                                    switch (facing) {
                                        case 0:
                                            ++y;
                                            break;
                                        case 1:
                                            --y;
                                            break;
                                        case 2:
                                            --x;
                                            break;
                                        case 3:
                                            ++x;
                                            break;
                                    }
                                    if (next.isSpecial()) {
                                        next = next.getNeighbor(facing);
                                        continue;
                                    }
                                    next = currentMap.getCell(x, y, layer);
                                    continue;
                                }
                                // With no matching occupant on the next cell, the start or next
                                // cell may take over the step; if either does, the step ends at
                                // the facing check without a move packet.
                                if (!GameGlobals.gameWorld.containsMatching(movement.unit.template.rotation, next)) {
                                    final byte stepFlags = FlagPacker.packFlags(roaming, executeActions);
                                    if ((start != null && start.tryEnter(start, movement.unit, facing, stepFlags)) || next.tryPass(next, movement.unit, facing, stepFlags)) {
                                        break checkFacing;
                                    }
                                }
                                // The step is refused here: the unit is marked busy, its move
                                // delay refreshed and its facing set, but it stays in place.
                                movement.unit.flagged = roaming;
                                movement.markBusy(0L);
                                movement.updateMoveDelay();
                                movement.unit.template.facing = facing;
                                // When an occupant with a blocking frame stands on the cell, the
                                // move packet is still sent (break sendMove); other occupants give
                                // only the bump sound and no packet.
                                if (GameGlobals.gameWorld.containsMatching(movement.unit.template.rotation, next)) {
                                    final EntityManager2 world = GameGlobals.gameWorld;
                                    final byte ownerLayer = movement.unit.template.rotation;
                                    ActorState occupant = null;
                                    for (final Entity2 entity : (Collection<Entity2>) world.entities.values()) {
                                        if (entity.isInteractable() && entity.canEngage(ownerLayer, next)) {
                                            occupant = (ActorState)entity;
                                            break;
                                        }
                                    }
                                    if (occupant != null && TileMapRegistry.getInstance().findFrame(occupant.npcType, occupant.npcId, false).blocking != 0) {
                                        break sendMove;
                                    }
                                    // The bump sound plays at most once per 500 ms, throttled by
                                    // lastBumpTime.
                                    if (next.getBehavior().canSpawnOn(movement.unit, facing) && Clock.now - movement.lastBumpTime > 500L) {
                                        GameGlobals.screenManager.queueSound(true, (byte)2, (short)1370, 0.0f);
                                        movement.lastBumpTime = Clock.now;
                                    }
                                    break checkFacing;
                                }
                                if (next.getBehavior().canSpawnOn(movement.unit, facing) && Clock.now - movement.lastBumpTime > 500L) {
                                    GameGlobals.screenManager.queueSound(true, (byte)2, (short)1370, 0.0f);
                                    movement.lastBumpTime = Clock.now;
                                }
                                break sendMove;
                            }
                            // The loop ends when the step is accepted or no cell is left; roaming
                            // is dropped when the reached cell is not walkable.
                            if (roaming && next != null && !next.getBehavior().isWalkable()) {
                                roaming = false;
                            }
                            final byte moveFlags = FlagPacker.packFlags(roaming, executeActions);
                            if ((start != null && start.tryEnter(start, movement.unit, facing, moveFlags)) || (next != null && next.tryPass(next, movement.unit, facing, moveFlags))) {
                                break checkFacing;
                            }
                            movement.unit.flagged = roaming;
                            movement.markBusy(0L);
                            // With no cell to move to, the unit bumps, refreshes its delay and
                            // sends no move packet.
                            if (next == null) {
                                if (Clock.now - movement.lastBumpTime > 500L) {
                                    GameGlobals.screenManager.queueSound(true, (byte)2, (short)1370, 0.0f);
                                    movement.lastBumpTime = Clock.now;
                                }
                                movement.updateMoveDelay();
                                break checkFacing;
                            }
                            // The target position sets where the move animation starts: a special
                            // start uses its own position with y and z swapped, a centered start
                            // uses its cell's middle, and a next cell within two cells of the
                            // start uses the start corner.
                            final int dx = Math.abs(startX - next.getX());
                            final int dy = Math.abs(startY - next.getY());
                            if (start != null && start.isSpecial()) {
                                movement.targetPos.set(start.getPosition());
                                final Vector3 targetPos = movement.targetPos;
                                final float y2 = targetPos.y;
                                targetPos.y = targetPos.z;
                                targetPos.z = y2;
                            }
                            else if (start != null && start.isCentered()) {
                                movement.targetPos.x = startX + 0.5f;
                                movement.targetPos.y = startY + 0.5f;
                                movement.targetPos.z = height;
                            }
                            else if (dx <= 2 && dy <= 2) {
                                movement.targetPos.x = startX;
                                movement.targetPos.y = startY;
                                movement.targetPos.z = height;
                            }
                            else {
                                // A far cell starts the animation one step short of it: with x 11
                                // from start 10 and next at x 20, the target x is 19.
                                movement.targetPos.x = next.getX() - (x - startX);
                                movement.targetPos.y = next.getY() - (y - startY);
                                movement.targetPos.z = height;
                            }
                            movement.isMoving = true;
                            movement.queueFollowMove(movement.unit, start);
                            if (next.getMap().hasTiles() && SequenceKinds.isMidKind(next.getMap().baseType) && movement.unit.isSelectable()) {
                                final TiledRouteBase nav = (TiledRouteBase)next.getMap();
                                final short cellX = next.getX();
                                final short cellY = next.getY();
                                final Cell3 segment;
                                // The segment index is the cell divided by the tile count, so cell
                                // 37 with 16 tiles across is segment 2; zero tile counts fall back
                                // to segment (0,0) instead of dividing by zero.
                                if (nav.tileCountX >= 1 && nav.tileCountY >= 1) {
                                    segment = nav.segmentAt(cellX / nav.tileCountX, cellY / nav.tileCountY);
                                }
                                else {
                                    segment = nav.segmentAt(0, 0);
                                }
                                if (segment != null) {
                                    nav.setCurrentSegment(segment);
                                }
                            }
                            movement.unit.template.variant = next.getMap().variant;
                            movement.unit.template.subtype = next.getMap().subVariant;
                            // A centered cell sets the level directly; otherwise a negative level
                            // keeps the unit's current rotation.
                            if (next.isCentered()) {
                                movement.unit.template.setState(next.isSpecial(), next.getX(), next.getY(), next.getLevel(), facing);
                            }
                            else {
                                movement.unit.template.setState(next.isSpecial(), next.getX(), next.getY(), (next.getLevel() < 0) ? movement.unit.template.rotation : next.getLevel(), facing);
                            }
                            movement.moveStartTime = Clock.now;
                            movement.updateMoveDelay();
                            // A positive distance from the start cell's behavior overrides the
                            // move delay that updateMoveDelay just set.
                            if (start != null && start.getBehavior().getDistance(start, next) > 0) {
                                movement.moveDelay = start.getBehavior().getDistance(start, next);
                            }
                            // The player's own unit advances its item timers once per step and
                            // copies the new world, region, map and tile position into the
                            // character info.
                            if (movement.unit.isSelectable()) {
                                GameGlobals.versionInfo.processDeathTimer();
                                GameGlobals.versionInfo.character.worldId = movement.unit.template.type;
                                GameGlobals.versionInfo.character.regionId = movement.unit.template.variant;
                                GameGlobals.versionInfo.character.mapId = movement.unit.template.subtype;
                                GameGlobals.versionInfo.character.tileX = movement.unit.template.x;
                                GameGlobals.versionInfo.character.tileY = movement.unit.template.y;
                            }
                            // Merge, enter and vehicle callbacks run only when the cell actually
                            // changed.
                            if (start != next) {
                                next.getBehavior().canMergeInto(next, start, movement.unit, moveFlags);
                                if (start != null) {
                                    start.getBehavior().onEnter(movement.unit, start);
                                    movement.applyVehicleEffect(start);
                                }
                            }
                            movement.unit.template.initialTint = movement.unit.template.facing;
                        }
                        else {
                            // A push in place marks the unit busy without changing its position;
                            // the packet below is still sent when a direction was given.
                            movement.pushing = true;
                            movement.markBusy(0L);
                            movement.unit.flagged = roaming;
                            movement.updateMoveDelay();
                        }
                    }
                    // Only a move with a direction is reported, and return skips the facing check
                    // below.
                    if (facing != -1) {
                        this.connection.sendPacket(new RecordWriter2(packet, roaming, executeActions));
                    }
                    return;
                }
            }
        }
        // When the step did not send a move packet, a changed facing is reported on its own.
        if (movementBeforePacket != player.template.facing) {
            this.connection.sendPacket(new BytePacket(player.template.facing));
        }
    }

    public final TeamPresets getPresets() {
        return this.registry;
    }

    public final ItemSlotGroup getPlayers() {
        return this.slotGroup;
    }

    public final QuestLog getFriends() {
        return this.questLog;
    }

    public final PartyState getGuild() {
        return this.partyState;
    }

    public final Deck getToolbar() {
        return this.getActiveProfile();
    }

    public final boolean isBusy() {
        // Same answer as isTransitioning: a transition or a tutorial overlay counts as busy.
        return this.isTransitioning();
    }

    /** IncubatorPanel's names: the monster of one slot moved to another (out of the incubator, or into it). */
    public final void moveToSlot(final PartySlot from, final PartySlot to) {
        // moveToSlot and moveFromSlot send the same one-pair move; sendUpdates drops it when both
        // slots name the same container and index, or when either index is negative.
        moveUnits(new PartySlot[] {from}, new PartySlot[] {to});
    }

    public final void moveFromSlot(final PartySlot from, final PartySlot to) {
        moveUnits(new PartySlot[] {from}, new PartySlot[] {to});
    }

    public final void moveUnits(final PartySlot[] oldBuffs, final PartySlot[] newBuffs) {
        // Every guard of sendUpdates applies, so a batch with one bad pair sends nothing.
        this.sendUpdates(oldBuffs, newBuffs);
    }

    public final ArrayList getPendingIds() {
        final ArrayList result = new ArrayList();
        final Iterator iterator = this.pendingIds.iterator();
        while (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        return result;
    }
}
