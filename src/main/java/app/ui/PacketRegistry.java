/*
 * Turns each incoming server frame into a record object, choosing the record class by the frame's
 * first byte and the connection's current state. The constructor fills a 256-slot factory array
 * for every ConnectionState value, then registers each id for the states in which it is accepted.
 * decode reads the id and, outside a replay, a flag byte; a flagged body is passed through the
 * connection's own Inflater into a shared buffer. It then looks up the factory, creates the record
 * and hands it the id, the buffer to read from and the connection. decode writes into the two
 * buffers this one registry holds on every call.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.zip.DataFormatException;

/**
 * Ids of the messages that the game server sends (ClientConnection2): per connection state, a
 * 256-slot table of factories indexed by id. A null slot means the id is not accepted in that
 * state.
 */
public final class PacketRegistry {
    /**
     * Used twice in decode: for an inflate failure and for an id the state does not accept.
     */
    public static final Logger2 LOG = LogFactory.getLogger(PacketRegistry.class);
    /**
     * The single registry instance; its two byte buffers belong to it, so every decode call reuses
     * them.
     */
    public static final PacketRegistry INSTANCE = new PacketRegistry();

    /**
     * A raw map from ConnectionState to a Factory[256], cast back at each use. The constructor
     * puts an array for every enum value, so a lookup by any state finds one.
     */
    public final HashMap handlersByState = new HashMap();
    /**
     * Receives the compressed body plus a 4-byte tail; little-endian so that putInt writes that
     * tail in the byte order the inflater expects. The body and the tail must fit in 30000 bytes,
     * or ByteBuffer.put throws BufferOverflowException.
     */
    public final ByteBuffer compressedBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
    /**
     * Inflater.inflate fills at most this array's 30000 bytes per call. A record made from an
     * inflated frame reads this buffer, so it must be read before the next compressed frame
     * overwrites it.
     */
    public final ByteBuffer inflatedBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);

    /**
     * The tables must exist before any registerHandler call, because registerHandler casts the map
     * entry and indexes it directly; a missing array would throw NullPointerException.
     */
    public PacketRegistry() {
        // Each state gets its own array, so registering an id for one state leaves that id unset
        // in the others.
        for (ConnectionState state : ConnectionState.values()) {
            this.handlersByState.put(state, new Factory[256]);
        }
        // Login is the only id accepted in CONNECTED apart from 0x83. Ids 0x02 to 0x04 are
        // accepted only in AUTHED.
        registerHandler(0x01, LoginHandler::new, ConnectionState.CONNECTED);
        registerHandler(0x02, UnitRegistry::new, ConnectionState.AUTHED);
        registerHandler(0x03, ActionPacket::new, ConnectionState.AUTHED);
        registerHandler(0x04, SessionStartup::new, ConnectionState.AUTHED);
        // Most ids from here on are accepted in both READY and IN_GAME. That matters for replays,
        // which decode always reads as IN_GAME.
        registerHandler(0x05, ActionCommand::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x06, ActionResolver::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x07, ActionStateRestorer::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x08, ActorUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x09, ArrayChunk::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x0A, ArrayUpdateMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x0B, ArrayUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x0C, AttributeSection::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x0D, AttributeUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x0E, BattleStartPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x0F, BitSetPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x10, BooleanFlagReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x11, BuildingStatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x12, ByteDataPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x13, ByteIndexedRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x14, ByteStateAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x15, ByteStateField::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x16, ChannelListener::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x17, ChannelMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x18, ChunkAssembler::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x19, ChunkStreamHandler::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x1A, ClearCacheMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x1B, ClosePanelsPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x1C, CommandMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x1D, ConfigEntry::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x1E, ConfigPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x1F, ConstSetter::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x20, CooldownTimer::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x21, DataPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x22, EloTracker::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x23, EntityRecordSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x24, EntityStateUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x25, EntityUpdatePacket2::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x26, EntryGroup::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x27, EntryListReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x28, EntryLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x29, EntryTable3::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x2A, EntryTableReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x2B, EventRegistrar::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x2C, FlagLevelPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x2D, FlagSetPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x2E, FocusTracker::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x2F, FrameStateLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x30, FriendRequestRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x31, FullscreenStateTracker::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x32, GameSceneSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x33, GameStateSnapshot::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x34, GeometryUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x35, GroupDataPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x36, GroupLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x37, GuildDataSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x38, GuildFlagUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x39, GuildMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x3A, GuildRoleSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x3B, HoverHandler::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x3C, InventoryPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x3D, InventorySyncPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x3E, ItemDetachTask::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x3F, ItemGrantMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x40, ItemOfferPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x41, ItemSaleAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x42, ItemSlotUpdater::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x43, ItemStackPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x44, ItemUpdateMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x45, ItemUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x46, ItemUseState::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x47, KeyRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x48, KeyedValuePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x49, LabelFlagsAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x4A, LevelLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x4B, LevelLoader2::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x4C, ListRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x4D, ListenerBinding::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x4E, LoginResponsePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x4F, MapDataMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x50, MapDataPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x51, MessageReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x52, ModeSwitchAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x53, ModelMeshData::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x54, MonsterBoxPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x55, NameRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x56, NotificationAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x57, NotificationPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x58, NotificationUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x59, NotifyAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x5A, ObjectTableLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x5B, PacketReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x5C, PacketUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x5D, PanelPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x5E, ParticleEffectData::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x5F, PendingNameUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x60, PendingNotificationHook::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x61, PendingRequestState::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x62, PlatformCheck::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x63, PlayerActionPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x64, PlayerJoinHandler::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x65, PlayerMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x66, PlayerStateSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x67, PlayerStatsPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x68, PlayerStatusHandler::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x69, PositionUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x6A, ProfileDataPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x6B, ProjectileSpawner::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x6C, PropertyReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x6D, QueuedEffectAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x6E, ReadWriteAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x6F, RecordEntry::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x70, RenameUpdater::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x71, ResourceParser::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x72, ResourceSlotState::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x73, ResourceTableReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x74, RuleTable::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x75, SaveRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x76, ScoreUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x77, SelectionLogger::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x78, SerializedEntry::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x79, ServerNotifyPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x7A, SessionReporter::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x7B, SessionSettingsLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x7C, SessionState3::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x7D, SessionTimer::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x7E, SetTilePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x7F, SettingsPanel::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x80, SettingsSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x81, ShortValueRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x82, ShowDialogMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        // The login queue's place comes while the game login waits to be accepted.
        registerHandler(0x83, SizeMessage::new, ConnectionState.CONNECTED, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x84, SkillUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x85, SlotListReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x86, SlotPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x87, SlotSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x88, SlotUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x89, SlotUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x8A, SoundEvent::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x8B, SoundPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x8C, SpawnPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x8D, SpellStateUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x8E, SpriteTableLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x8F, SpriteTableLoader2::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x90, StatUpdateMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x91, StateLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x92, StateReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x93, StateReader2::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x94, StateSnapshotPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x95, StateSync::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x96, StateSyncPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x97, StateToggle::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x98, StateUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x99, StatusPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x9A, StatusUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x9B, StatusValueReader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x9C, StreamState2::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x9D, SyncPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x9E, TableLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0x9F, TargetUpdateAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA0, TargetedMessagePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA1, Task2::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA2, TileUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA3, TileUpdateAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA4, TimedEffect::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA5, TimedEffectData::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA6, TimedEffectPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA7, TimedEventState::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA8, ToggleStateMessage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xA9, ToggleStatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xAA, TrackedLink::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xAB, TurnActionPacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xAC, UnitStatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xAD, UpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xAE, ValueChangeAction::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xAF, ValuePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xB0, WorldDataLoader::new, ConnectionState.READY, ConnectionState.IN_GAME);
        // These ids follow the run that ends at 0xB0. They use the same two states, so a replay
        // can hold them too.
        registerHandler(0xB1, DialogRequest::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xB2, PlayerLookupRecord::new, ConnectionState.READY, ConnectionState.IN_GAME);
        registerHandler(0xB3, VaultPage::new, ConnectionState.READY, ConnectionState.IN_GAME);
        // The character's money (an id of its own: the code gives the record no id).
        registerHandler(0xB4, MoneyUpdate::new, ConnectionState.READY, ConnectionState.IN_GAME);
        // The entity update carries its flags in the low nibble of its id.
        for (int id = 0xE0; id <= 0xEF; id++) {
            // All sixteen ids share one factory. decode copies the full id into record.opcode, so
            // the packet can recover its flags: 0xE5, for example, gives 5 in the low nibble.
            registerHandler(id, EntityUpdatePacket::new, ConnectionState.READY, ConnectionState.IN_GAME);
        }
    }

    /**
     * Stores the factory in slot id of each given state's array. A second call for the same id and
     * state replaces the first. An id outside 0 to 255 throws ArrayIndexOutOfBoundsException, and
     * no states means nothing is stored.
     */
    public final void registerHandler(int id, Factory factory, ConnectionState... states) {
        // The varargs let one call cover several states, as 0x83 does with three.
        for (ConnectionState state : states) {
            ((Factory[]) this.handlersByState.get(state))[id] = factory;
        }
    }

    /**
     * Builds the record for the frame in buffer: one id byte, then (except in a replay) a flag
     * byte that marks a raw-deflate body, then the body. Null for an id the state does not accept.
     * A replay holds only game frames, so it is read as IN_GAME.
     */
    public final BaseRecord decode(ByteBuffer buffer, ClientConnection2 connection, boolean replay) {
        // The masking makes the id unsigned, so bytes above 0x7F index slots 128 to 255 and never
        // go negative. A byte of -28, for example, becomes 0xE4 = 228.
        int id = buffer.get() & 0xFF;
        // A replay ignores the connection's state entirely, so a replay frame is accepted only if
        // its id is registered for IN_GAME.
        ConnectionState state = replay ? ConnectionState.IN_GAME : connection.state;
        // The && means the flag byte is consumed only outside a replay. A flag of 1 marks a
        // compressed body; any other value leaves the body as is, with the flag byte already
        // skipped.
        if (!replay && buffer.get() == 1) {
            // clear sets the position back to 0, so this frame overwrites the previous one rather
            // than following it.
            this.compressedBuffer.clear();
            // Copies everything from the frame's current position (just past the id and flag) to
            // its limit, leaving the caller's buffer fully consumed.
            this.compressedBuffer.put(buffer);
            // The sender strips the 00 00 FF FF tail of each sync-flushed block.
            this.compressedBuffer.putInt(-65536);
            // The -65536 just written is 0xFFFF0000, which little-endian order lays down as bytes
            // 00 00 FF FF. The input therefore spans from 0 to the current position: body plus
            // tail. The Inflater belongs to the connection and keeps its stream state between
            // calls, so compressed frames must reach it in the order they arrived.
            connection.inflater.setInput(this.compressedBuffer.array(), 0, this.compressedBuffer.position());
            try {
                // inflate returns how many bytes it wrote into the array, starting at index 0. It
                // returns 0 when it needs more input.
                int length = connection.inflater.inflate(this.inflatedBuffer.array());
                // Limit before position, so the record reads exactly the inflated bytes. For
                // example, 120 inflated bytes gives limit 120 and position 0, so bytes 0 to 119
                // are readable.
                this.inflatedBuffer.limit(length).position(0);
            } catch (DataFormatException e) {
                // Logged with the exception. The frame is then dropped and no record is built.
                LOG.warn("inflate", e);
                // The shared inflater is broken for every later frame, so the connection ends (as ClientConnection3's does).
                connection.closeConnection();
                // The caller gets null here just as it does for an unaccepted id, so null alone
                // does not tell the two cases apart.
                return null;
            }
            // From here on the record reads the registry's shared inflatedBuffer, not the caller's
            // buffer.
            buffer = this.inflatedBuffer;
        }
        // The state chosen at the start is used for the lookup; an id never registered for that
        // state yields null.
        Factory factory = ((Factory[]) this.handlersByState.get(state))[id];
        if (factory == null) {
            // Logs the id as two hex digits (228 becomes "0xE4"), the state, and a debug dump of
            // the body. For a compressed frame, the dump shows the inflated bytes.
            LOG.warn("{}, {} \n{}", new Object[] {String.format("0x%02X", id), state, Decompressor.toDebugString(buffer)});
            return null;
        }
        // Each call creates a new record. Every registered factory must produce a BaseRecord, or
        // this cast throws ClassCastException.
        BaseRecord record = (BaseRecord) factory.get();
        // Keeps the full id, including the flag nibble for 0xE0 to 0xEF, so one class can serve
        // several ids.
        record.opcode = id;
        // The reader is positioned just past the id and flag bytes, or at the start of the
        // inflated body. The record reads its fields from there.
        record.reader = buffer;
        record.connection = connection;
        // The record is returned unread; building its contents from reader is left to whoever
        // receives it.
        return record;
    }
}
