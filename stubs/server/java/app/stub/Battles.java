package app.stub;

import app.ui.ActionKind;
import app.ui.ActorType;
import app.ui.ChannelFormat;
import app.ui.ChunkAssembler;
import app.ui.ColumnType;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.EntityUpdatePacket2;
import app.ui.GroupDataPacket;
import app.ui.ItemType;
import app.ui.RecordReader;
import app.ui.Kind;
import app.ui.LevelLoader2;
import app.ui.ResultCode;
import app.ui.RuleKind;
import app.ui.ShaderKind;
import app.ui.SyncPacket;
import app.ui.TagType;
import app.ui.TokenType;
import app.ui.ToggleStatePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Part of the stand-in server (see StandInServer): wild battles. The server command "//battle"
 * (the console's cmd hands it on) puts the character's monster, which the party gets the first
 * time, against a wild one: the battle start (LevelLoader2) with a side per column, the player's
 * trainer and the wild side, each with its one unit. The stand-in holds no species data: its
 * monsters carry the numbers it gives them. The turns: the unit is asked for its move
 * (ToggleStatePacket), the move the client sends (MoveEvent) is played against the wild one, which
 * answers with its own (GroupDataPacket each), until a side has no HP left (SyncPacket). Each
 * battle is recorded as it is sent, and the recording (RecordReader's file: its header, version
 * and each packet with the time before it) goes out in chunks (ChunkAssembler) when the client
 * asks for it by the battle's key (LongIdWriter, the wild unit's key).
 */
public final class Battles {
    // The character's monster and the wild one: species, level, HP and the first move.
    public static final short OWN_SPECIES = 1, WILD_SPECIES = 2, MOVE = 1;
    public static final byte LEVEL = 5;
    public static final short OWN_HP = 20, WILD_HP = 15;
    /** The one version of the recording that RecordReader plays. */
    public static final int REPLAY_VERSION = 28;
    /** The power of the move, as data.pak's move 1 has it (a made-up, neutral value). */
    public static final short POWER = 50;

    public final GameService game;
    /** The key of the character's monster once the party holds it (0 before). */
    public long monster;
    /** The battle running, by the key of the wild unit (0 when none). */
    public long wild;
    public short ownHp, wildHp;
    /** The battle's packets as sent so far (null when none is recorded), and when the last went out. */
    public ByteArrayOutputStream recording;
    public long recorded;
    /** The battle over whose screen the client may still show (its key; 0 when none). */
    public volatile long closing;
    /** The recordings of the battles that are over, by battle key. */
    public final Map<Long, byte[]> replays = new ConcurrentHashMap<>();

    public Battles(GameService game) {
        this.game = game;
    }

    /** Takes a server command ("//" and its words); false for a line that is none of these. */
    public final boolean command(String text) throws IOException {
        if (!text.equals("//battle")) {
            return false;
        }
        if (this.wild == 0) {
            this.start();
        }
        return true;
    }

    /** Hands the party its monster on the first battle, then starts the wild battle. */
    public final void start() throws IOException {
        StandInServer.Character character = this.game.inWorld();
        if (this.monster == 0) {
            this.monster = this.game.server.random.nextLong() & Long.MAX_VALUE;
            this.ownHp = OWN_HP;
            this.game.link.send(this.game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class), buffer -> {
                buffer.put(Config.PARTY.code);
                buffer.put((byte) 0);
                buffer.put((byte) 1);
                writeMonster(buffer, this.monster, character.id, character.name, OWN_SPECIES, this.ownHp);
            });
        }
        this.wild = this.game.server.random.nextLong() & Long.MAX_VALUE;
        this.wildHp = WILD_HP;
        // A wild battle is an encounter: the counter counts it.
        this.game.server.world.encounter(this.game, WILD_SPECIES);
        // JUDGEMENT: the stand-in has no place that heals: the monster starts each battle whole.
        this.ownHp = OWN_HP;
        this.closing = 0;
        this.recording = new ByteArrayOutputStream();
        this.recorded = System.currentTimeMillis();
        this.send(LevelLoader2.class, buffer -> writeStart(buffer, 0, character, this.monster, this.ownHp, this.wild, this.wildHp));
        System.out.println("game: " + character.name + " fights a wild " + WILD_SPECIES);
        this.ask();
    }

    /**
     * The battle start's header (LevelLoader2): the columns, the player on column 0 facing 0, the
     * opponent's actor type and the stage's tag; new, not ended; the field table (kind, no
     * entries); no plan; then the section flags: the stat section (0x800) and the given ones.
     */
    public static void writeHeader(ByteBuffer buffer, int columns, byte actor, byte tag, int flags) {
        buffer.put((byte) columns);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put(actor);
        buffer.put(tag);
        buffer.put(RuleKind.NONE.code);
        buffer.put(ResultCode.NONE.code);
        buffer.putInt(0);
        buffer.putShort((short) 0);
        buffer.put(TokenType.NONE.code);
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        buffer.put(Kind.FIRST.code);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putInt(0x800 | flags);
    }

    /**
     * A wild battle's start (LevelLoader2) as the character's side sees it: the character's trainer
     * and monster against the wild one, each with its HP now; flags adds to the header's flags (0x4:
     * watched, as a spectator).
     */
    public static void writeStart(ByteBuffer buffer, int flags, StandInServer.Character character, long monster, short ownHp, long wild, short wildHp) {
        // Two columns; the player is on column 0, facing 0.
        writeHeader(buffer, 2, ActorType.WILD.code, TagType.NULL_TAG.code, flags);
        buffer.put(ItemType.ITEM.code);
        buffer.put((byte) 0);
        // Column 0: the trainer (name, look, key, no held item, an empty slot map).
        buffer.put(ChannelFormat.VARIANT_ZERO.code);
        buffer.put((byte) 6);
        ServerLink.writeString(buffer, character.name);
        buffer.put((byte) 0);
        buffer.putLong(character.id);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort((short) 0);
        writeSide(buffer, monster, OWN_SPECIES, ownHp, OWN_HP);
        // Column 1: the wild side.
        buffer.put(ChannelFormat.VARIANT_ONE.code);
        buffer.put((byte) 6);
        writeSide(buffer, wild, WILD_SPECIES, wildHp, WILD_HP);
        // No extras.
        buffer.putInt(0);
    }

    /** Sends a battle's packet, and records it while the battle is recorded: the time since the last, its length, its id and body. */
    public final void send(Class<?> type, Consumer<ByteBuffer> fill) throws IOException {
        int id = this.game.id(ConnectionState.IN_GAME, type);
        this.game.link.send(id, fill);
        if (this.recording != null) {
            ByteBuffer record = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
            long now = System.currentTimeMillis();
            record.putInt((int) (now - this.recorded)).putShort((short) 0).put((byte) id);
            fill.accept(record);
            record.putShort(4, (short) record.position());
            this.recording.write(record.array(), 0, record.position());
            this.recorded = now;
        }
    }

    /** The recording of a battle that is over, asked by its key (LongIdWriter): in chunks of at most 60000 bytes, the last marked. */
    public final void replay(long key) throws IOException {
        byte[] file = this.replays.get(key);
        if (file == null) {
            return;
        }
        this.closing = 0;
        for (int from = 0; from < file.length; from += 60000) {
            int start = from, length = Math.min(60000, file.length - from);
            this.game.link.send(this.game.id(ConnectionState.IN_GAME, ChunkAssembler.class), buffer -> {
                buffer.putLong(key);
                buffer.put((byte) (start + length == file.length ? 1 : 0));
                buffer.putShort((short) length);
                buffer.put(file, start, length);
            });
        }
    }

    /** Asks for the move of the player's unit (slot 0): ToggleStatePacket, the slot with the enabled bit. */
    public final void ask() throws IOException {
        this.send(ToggleStatePacket.class, buffer -> buffer.put((byte) 0x80));
    }

    /**
     * The player's choice (MoveEvent: its unit, the kind, the move and a flags byte). A move plays
     * the turn: the character's monster first, then the wild one if it still stands, each with the
     * one move. A side with no HP left ends the battle; else the unit is asked again.
     */
    public final void move(ByteBuffer message) throws IOException {
        message.get();
        if (this.wild == 0 || message.get() != ShaderKind.MOVE.code || message.getShort() != MOVE) {
            return;
        }
        this.wildHp = this.hit(this.monster, this.wild, this.wildHp);
        if (this.wildHp > 0) {
            this.ownHp = this.hit(this.wild, this.monster, this.ownHp);
        }
        if (this.wildHp > 0 && this.ownHp > 0) {
            this.ask();
            return;
        }
        // The end of the battle: its last round (no rewards from a wild one), the end of its recording.
        long key = this.wild;
        this.wild = 0;
        byte winner = (byte) (this.ownHp > 0 ? 0 : 1);
        this.sync(winner);
        byte[] packets = this.recording.toByteArray();
        this.recording = null;
        ByteBuffer file = ByteBuffer.allocate(RecordReader.FILE_HEADER.length + 16 + packets.length).order(ByteOrder.LITTLE_ENDIAN);
        file.put(RecordReader.FILE_HEADER).putInt(REPLAY_VERSION).putLong(0).putInt(packets.length).put(packets);
        this.replays.put(key, file.array());
        System.out.println("game: the wild battle ends, " + (winner == 0 ? "won" : "lost"));
        // JUDGEMENT: the client says nothing when it leaves a battle that is over
        // (GameClient.leaveCurrentTask), and a SyncPacket closes the battle's screen only once it
        // has left; one that comes before marks the battle over again. So the stand-in sends it
        // each second for ten seconds, until another battle or a replay starts.
        this.close(key, winner);
    }

    /** Sends the battle's end (SyncPacket) each second for ten seconds, until another battle or a replay starts (see move). */
    public final void close(long key, byte winner) {
        this.closing = key;
        Thread closer = new Thread(() -> {
            try {
                for (int i = 0; i < 10 && this.closing == key; i++) {
                    Thread.sleep(1000);
                    if (this.closing == key) {
                        this.sync(winner);
                    }
                }
            } catch (InterruptedException | IOException e) {
                // The connection ended.
            }
        });
        closer.setDaemon(true);
        closer.start();
    }

    /** The battle's end (SyncPacket): the winning side, no rewards, no flags. */
    public final void sync(byte winner) throws IOException {
        this.send(SyncPacket.class, buffer -> {
            buffer.put(winner);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
        });
    }

    /**
     * One unit's move on the other (GroupDataPacket: the user, the move, no flags, one target with
     * its one instruction, 0: the HP the target is left with); the HP left.
     */
    public final short hit(long user, long target, short hp) throws IOException {
        short left = afterHit(hp);
        this.send(GroupDataPacket.class, buffer -> writeHit(buffer, user, target, left));
        return left;
    }

    /** The HP that a unit with the given HP is left with after the move. */
    public static short afterHit(short hp) {
        // JUDGEMENT: the code gives no formula; with neutral stats on both sides the move takes
        // its power times the level over 25 (10 HP here).
        return (short) Math.max(0, hp - POWER * LEVEL / 25);
    }

    /** The body of GroupDataPacket for one unit's move on the other (see hit). */
    public static void writeHit(ByteBuffer buffer, long user, long target, short left) {
        buffer.putLong(user);
        buffer.putShort(MOVE);
        buffer.put((byte) 0);
        buffer.put((byte) 1);
        buffer.putLong(target);
        buffer.putShort((short) 0);
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort(left);
    }

    /**
     * A column's body after its actor: no effects, no table, one group with the slot's config
     * (ALTERNATE: key, species, no name or status, the level, HP and maximum) and the one unit on
     * the field from slot 0.
     */
    public static void writeSide(ByteBuffer buffer, long key, short species, short hp, short maxHp) {
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.put((byte) 1);
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 1);
        buffer.putLong(key);
        buffer.putShort(species);
        buffer.put((byte) 0);
        ServerLink.writeString(buffer, "");
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort(LEVEL);
        buffer.putShort(hp);
        buffer.putShort(maxHp);
        buffer.put((byte) 0);
        buffer.putShort((short) 0);
        buffer.put(ActionKind.FOUR_SPECIAL.code);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        // The unit: ALTERNATE, from slot 0 of its own column, its species, no name or status.
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort(species);
        buffer.put((byte) 0);
        ServerLink.writeString(buffer, "");
        buffer.putShort((short) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put(ActionKind.FOUR_SPECIAL.code);
        buffer.putInt(0);
        buffer.putInt(0);
    }

    /** A monster record as SchemaReader.readColumnDef(true) reads it: level-5 numbers, one move with full PP. */
    public static void writeMonster(ByteBuffer buffer, long key, long owner, String ownerName, short species, short hp) {
        buffer.putLong(key);
        buffer.put((byte) 0);
        buffer.put(ColumnType.DEFAULT.code);
        buffer.putLong(owner);
        buffer.putLong(0);
        buffer.put(Config.PARTY.code);
        buffer.putShort((short) 0);
        buffer.putShort(species);
        buffer.putInt(0);
        buffer.putLong(owner);
        ServerLink.writeString(buffer, ownerName);
        ServerLink.writeString(buffer, "");
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort(hp);
        buffer.putShort(OWN_HP);
        buffer.putInt(LEVEL * LEVEL * LEVEL);
        buffer.put((byte) 0);
        buffer.putShort(species);
        buffer.putShort(MOVE);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        buffer.put((byte) 35);
        buffer.put(new byte[3]);
        // Contest stats, EVs, IVs and the byte after, ribbons, trainer id byte, sheen.
        buffer.put(new byte[8 + 6 + 6 + 3]);
        buffer.putInt(0);
        buffer.put((byte) 2);
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.put((byte) 0);
        buffer.putLong(0);
        buffer.putShort((short) 0);
        buffer.putInt((int) (System.currentTimeMillis() / 1000L));
        buffer.putShort((short) 0);
        // No shiny info; origin mark; no further marks.
        buffer.put((byte) -1);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
    }
}
