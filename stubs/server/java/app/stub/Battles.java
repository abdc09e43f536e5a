package app.stub;

import app.ui.ActionKind;
import app.ui.ActorType;
import app.ui.CardSelection;
import app.ui.ChannelFormat;
import app.ui.ChunkAssembler;
import app.ui.ColumnType;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.GroupDataPacket;
import app.ui.ItemStackPacket;
import app.ui.ItemType;
import app.ui.RecordEntry;
import app.ui.RecordReader;
import app.ui.Kind;
import app.ui.LevelLoader2;
import app.ui.ResultCode;
import app.ui.RuleKind;
import app.ui.SerializedEntry;
import app.ui.ShaderKind;
import app.ui.SyncPacket;
import app.ui.TagType;
import app.ui.TokenType;
import app.ui.ToggleStatePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Part of the stand-in server (see StandInServer): battles. The server command "//battle" (the
 * console's cmd hands it on) puts the character's party (Inventory) against a wild one,
 * "//battle trainer" against a trainer's monster and "//battle safari" against a wild one to catch:
 * the battle start (LevelLoader2) with a side per column, the player's trainer with its party and
 * the other side, each with its one unit on the field. The stand-in holds no species data: its
 * monsters carry the numbers it gives them. The turns: the unit is asked for its choice
 * (ToggleStatePacket); the client's choice (MoveEvent) is played, a move (GroupDataPacket), an
 * item from the bag (RecordEntry), a switch (ItemStackPacket), a ball, running or forfeiting
 * (SerializedEntry), and the other side answers with its move, until a side has no HP left, runs
 * or is caught (SyncPacket). Each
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
    /** The full PP of the moves the stand-in's monsters know (the battle's and the TM's), as data.pak's moves have them (made-up, neutral values). */
    public static final Map<Short, Byte> FULL_PP = Map.of(MOVE, (byte) 35, (short) 249, (byte) 15);

    /** The trainer of "//battle trainer" (the stand-in has no trainers of its own: made up). */
    public static final String TRAINER_NAME = "Rival";
    /** The HP an item from the bag gives back (JUDGEMENT: the stand-in holds no item data; made up), and the ball's item id that a throw is told with (made up too). */
    public static final short HEAL = 20, BALL = 4;

    public final GameService game;
    /** The key of the character's monster on the field (0 before the first battle). */
    public long monster;
    /** The battle's rules (WILD, STANDARD for a trainer's, SAFARI), its trainer's key (0 in a wild one), and how it ended. */
    public ActorType rules = ActorType.WILD;
    public long trainer;
    public String result = "";
    /** The character's team in the battle (the party's monsters), each one's HP, and the slot on the field. */
    public long[] team = new long[0];
    public short[] teamHp = new short[0];
    public int active;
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
    /** The battles that are over, newest first (History). */
    public final List<History.Fought> fought = new CopyOnWriteArrayList<>();

    public Battles(GameService game) {
        this.game = game;
    }

    /** Takes a server command ("//" and its words); false for a line that is none of these. */
    public final boolean command(String text) throws IOException {
        ActorType rules = text.equals("//battle") ? ActorType.WILD : text.equals("//battle trainer") ? ActorType.STANDARD
            : text.equals("//battle safari") ? ActorType.SAFARI : null;
        if (rules == null) {
            return false;
        }
        if (this.wild == 0) {
            this.start(rules);
        }
        return true;
    }

    /** Starts a wild battle. */
    public final void start() throws IOException {
        this.start(ActorType.WILD);
    }

    /** Starts a battle of the given rules with the party's monsters. */
    public final void start(ActorType rules) throws IOException {
        this.start(rules, Arrays.stream(this.game.server.inventory.partyOf(this.game.inWorld())).filter(key -> key != 0).toArray());
    }

    /** Starts a battle of the given rules with the given team of the party. */
    public final void start(ActorType rules, long[] team) throws IOException {
        this.start(rules, team, 0);
    }

    /**
     * Starts a battle of the given rules with the given team, the first on the field; none with an
     * empty team. flags adds to the start's (0x100: the team is the rented one, in Config.ACTIVE).
     */
    public final void start(ActorType rules, long[] team, int flags) throws IOException {
        StandInServer.Character character = this.game.inWorld();
        if (team.length == 0) {
            return;
        }
        this.team = team;
        // JUDGEMENT: the stand-in has no place that heals: the monsters start each battle whole, HP and PP.
        this.teamHp = new short[team.length];
        Arrays.fill(this.teamHp, OWN_HP);
        for (long key : team) {
            this.game.server.inventory.restorePp(this.game, key);
        }
        this.active = 0;
        this.monster = team[0];
        this.ownHp = OWN_HP;
        this.rules = rules;
        this.trainer = rules == ActorType.STANDARD ? this.game.server.random.nextLong() & Long.MAX_VALUE : 0;
        this.wild = this.game.server.random.nextLong() & Long.MAX_VALUE;
        this.wildHp = WILD_HP;
        if (this.trainer == 0) {
            // A wild battle is an encounter: the counter counts it.
            this.game.server.world.encounter(this.game, WILD_SPECIES);
        }
        this.closing = 0;
        this.recording = new ByteArrayOutputStream();
        this.recorded = System.currentTimeMillis();
        this.send(LevelLoader2.class, buffer -> writeStart(buffer, flags, character, rules, this.team, this.teamHp, 0, this.trainer, this.wild, this.wildHp));
        System.out.println("game: " + character.name + (this.trainer == 0 ? " fights a wild " : " fights " + TRAINER_NAME + "'s ") + WILD_SPECIES);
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
        writeStart(buffer, flags, character, ActorType.WILD, new long[] {monster}, new short[] {ownHp}, 0, 0, wild, wildHp);
    }

    /**
     * A battle's start as the character's side sees it: its trainer with the team (the monster in
     * slot active on the field) against a wild one, or against a trainer (trainer, its key) with it.
     */
    public static void writeStart(ByteBuffer buffer, int flags, StandInServer.Character character, ActorType rules, long[] team, short[] teamHp, int active, long trainer, long wild, short wildHp) {
        // Two columns; the player is on column 0, facing 0.
        writeHeader(buffer, 2, rules.code, TagType.NULL_TAG.code, flags);
        if ((flags & 0x100) != 0) {
            // The collection the player's team is in (the battle's owner): the rented team's.
            buffer.put(Config.ACTIVE.code);
        }
        buffer.put(ItemType.ITEM.code);
        buffer.put((byte) 0);
        // Column 0: the trainer.
        writeTrainer(buffer, character.name, character.id);
        writeSide(buffer, team, OWN_SPECIES, teamHp, OWN_HP, active);
        // Column 1: the wild side, or the other trainer.
        if (trainer == 0) {
            buffer.put(ChannelFormat.VARIANT_ONE.code);
            buffer.put((byte) 6);
        } else {
            writeTrainer(buffer, TRAINER_NAME, trainer);
        }
        writeSide(buffer, new long[] {wild}, WILD_SPECIES, new short[] {wildHp}, WILD_HP, 0);
        // No extras.
        buffer.putInt(0);
    }

    /** A trainer's column head: its format, six slots, name, look, key, no held item, an empty slot map. */
    public static void writeTrainer(ByteBuffer buffer, String name, long key) {
        buffer.put(ChannelFormat.VARIANT_ZERO.code);
        buffer.put((byte) 6);
        ServerLink.writeString(buffer, name);
        buffer.put((byte) 0);
        buffer.putLong(key);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort((short) 0);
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

    /**
     * Asks for the move of the player's unit (slot 0): ToggleStatePacket, the slot with the enabled bit.
     * The question is the player's, not the battle's: it stays out of the recording, so a replay is
     * watched as a spectator watches, with no move menu (RecordReader plays every packet it holds).
     */
    public final void ask() throws IOException {
        this.game.link.send(this.game.id(ConnectionState.IN_GAME, ToggleStatePacket.class), buffer -> buffer.put((byte) 0x80));
    }

    /**
     * The player's choice (MoveEvent: its unit, the kind, then what the kind carries, ShaderKindMap's
     * layout). A move (the one move, and a flags byte) is played on the other side; an item (its id,
     * the target's key, flags) is spent from the bag and gives its target HP back; a switch (the
     * party slot) sends that monster in. Then the other side answers with its move, unless the
     * player's move left it without HP. Running from a wild battle and forfeiting a trainer's end
     * it; so does a ball that catches (see ball). A side with no HP left ends the battle; else the
     * unit is asked again.
     */
    public final void move(ByteBuffer message) throws IOException {
        message.get();
        byte kind = message.get();
        if (this.wild == 0) {
            return;
        }
        if (kind == ShaderKind.MOVE.code && this.rules != ActorType.SAFARI) {
            // Any move the monster knows with PP left (a TM's too); another is asked again.
            short move = message.getShort();
            if (!this.game.server.inventory.spendPp(this.game, this.monster, move)) {
                this.ask();
                return;
            }
            this.wildHp = this.hit(this.monster, move, this.wild, this.wildHp);
        } else if (kind == ShaderKind.ITEM.code && this.rules != ActorType.SAFARI) {
            if (!this.useItem(message.getShort(), message.getLong())) {
                this.ask();
                return;
            }
        } else if (kind == ShaderKind.UNIT.code && this.rules != ActorType.SAFARI) {
            short slot = message.getShort();
            if (slot < 0 || slot >= this.team.length || slot == this.active || this.teamHp[slot] <= 0) {
                this.ask();
                return;
            }
            this.switchTo(slot);
        } else if (kind == ShaderKind.RUN.code && this.trainer == 0 || (kind == ShaderKind.FORFEIT.code || kind == ShaderKind.SWITCH.code) && this.trainer != 0) {
            // The side that leaves (0), told by its trainer's name and the other side's unit (SerializedEntry).
            ShaderKind how = this.trainer == 0 ? ShaderKind.ESCAPE : ShaderKind.FORFEIT;
            this.send(SerializedEntry.class, buffer -> buffer.put(how.code).put((byte) 0).put((byte) 0));
            this.end((byte) 1, this.trainer == 0 ? "escaped" : "forfeited");
            return;
        } else if (kind == ShaderKind.BALL.code && this.rules == ActorType.SAFARI) {
            if (this.ball()) {
                return;
            }
            // JUDGEMENT: the stand-in's safari monsters neither flee nor fight: the player throws again.
            this.ask();
            return;
        } else {
            this.ask();
            return;
        }
        if (this.wildHp > 0) {
            this.ownHp = this.hit(this.wild, MOVE, this.monster, this.ownHp);
            this.teamHp[this.active] = this.ownHp;
        }
        if (this.wildHp > 0 && this.ownHp > 0) {
            this.ask();
            return;
        }
        byte winner = (byte) (this.ownHp > 0 ? 0 : 1);
        this.end(winner, winner == 0 ? "won" : "lost");
    }

    /**
     * An item from the bag on one of the team (RecordEntry: the player's side and trainer, the item,
     * the target's key and its HP after): one of the bag's fullest stack of that item is spent and
     * gives the target HEAL HP back, up to its maximum. False when the bag holds none or the target
     * isn't one of the team. A zero key (the battle bag's items, BattlePanel.onConfirm) stands for the unit in battle.
     */
    public final boolean useItem(short item, long target) throws IOException {
        int slot = target == 0 ? this.active : -1;
        for (int i = 0; i < this.team.length; i++) {
            slot = this.team[i] == target ? i : slot;
        }
        Economy economy = this.game.server.economy;
        Economy.Holdings holdings = economy.of(this.game.inWorld());
        Economy.Stack fullest = null;
        synchronized (economy) {
            for (Economy.Stack stack : holdings.bag.values()) {
                if (stack.item == item && (fullest == null || stack.count > fullest.count)) {
                    fullest = stack;
                }
            }
        }
        if (slot < 0 || fullest == null) {
            return false;
        }
        long key = this.team[slot];
        economy.sendCount(this.game, economy.take(holdings, fullest.key, 1));
        short hp = this.teamHp[slot] = (short) Math.min(OWN_HP, this.teamHp[slot] + HEAL);
        if (slot == this.active) {
            this.ownHp = hp;
        }
        this.send(RecordEntry.class, buffer -> {
            buffer.put((byte) 0).put((byte) 0).putShort(item).put((byte) 0).putShort((short) 0);
            ServerLink.writeString(buffer, "");
            buffer.put((byte) 1);
            buffer.putLong(key).putShort((short) 0);
            buffer.put((byte) 1);
            buffer.put((byte) 0).put((byte) 0).putShort(hp);
        });
        return true;
    }

    /**
     * Sends the team's monster in the given slot in for the one on the field (ItemStackPacket: side
     * 0 slot 0, the withdrawal told without the ball's art (ValueKind 6: the code's kinds that show
     * the ball read a sprite frame the blank art lacks), no config, the unit).
     */
    public final void switchTo(int slot) throws IOException {
        this.teamHp[this.active] = this.ownHp;
        this.active = slot;
        this.monster = this.team[slot];
        this.ownHp = this.teamHp[slot];
        this.send(ItemStackPacket.class, buffer -> {
            buffer.put(CardSelection.of((byte) 0, (byte) 0).toByte());
            buffer.put((byte) 6);
            buffer.put((byte) 0);
            writeUnit(buffer, slot, OWN_SPECIES);
        });
    }

    /**
     * A ball thrown at the wild one (told as the ball's use on it, RecordEntry): it catches with the
     * chance the wild one's HP leaves, (3 max - 2 HP) / 3 max (JUDGEMENT: the code gives no formula;
     * a third at full HP). A caught monster joins the party's first empty slot (EntityUpdatePacket2)
     * and the battle ends; a miss is told as the ball's use with no effect. True when caught.
     */
    public final boolean ball() throws IOException {
        boolean caught = this.game.server.random.nextInt(3 * WILD_HP) < 3 * WILD_HP - 2 * this.wildHp;
        long wild = this.wild;
        this.send(RecordEntry.class, buffer -> {
            buffer.put((byte) 0).put((byte) 0).putShort(BALL).put((byte) 0).putShort(WILD_SPECIES);
            ServerLink.writeString(buffer, "");
            buffer.put((byte) (caught ? 1 : 0));
            if (caught) {
                buffer.putLong(wild).putShort((short) 0).put((byte) 0);
            }
        });
        if (!caught) {
            return false;
        }
        StandInServer.Character character = this.game.inWorld();
        long[] party = this.game.server.inventory.partyOf(character);
        short slot = -1;
        synchronized (party) {
            for (short i = (short) (party.length - 1); i >= 0; i--) {
                slot = party[i] == 0 ? i : slot;
            }
            if (slot >= 0) {
                party[slot] = wild;
            }
        }
        if (slot >= 0) {
            this.game.server.inventory.sendMonster(this.game, party, slot);
        }
        // JUDGEMENT: the stand-in has no box: with a full party the monster caught goes nowhere.
        this.end((byte) 0, "caught");
        return true;
    }

    /** The end of the battle: its last round (no rewards), the end of its recording, kept for its replay. */
    public final void end(byte winner, String how) throws IOException {
        long key = this.wild;
        this.wild = 0;
        this.result = how;
        this.sync(winner);
        byte[] packets = this.recording.toByteArray();
        this.recording = null;
        ByteBuffer file = ByteBuffer.allocate(RecordReader.FILE_HEADER.length + 16 + packets.length).order(ByteOrder.LITTLE_ENDIAN);
        file.put(RecordReader.FILE_HEADER).putInt(REPLAY_VERSION).putLong(0).putInt(packets.length).put(packets);
        this.replays.put(key, file.array());
        this.fought.add(0, new History.Fought(key, (this.trainer == 0 ? "wild " + WILD_SPECIES : TRAINER_NAME) + ": " + how, this.rules, System.currentTimeMillis()));
        System.out.println("game: the battle ends, " + how);
        // The species fought is seen, and caught when the ball caught it (the dex, Progress).
        this.game.server.progress.register(this.game, Progress.SEEN, WILD_SPECIES);
        if (how.equals("caught")) {
            this.game.server.progress.register(this.game, Progress.CAUGHT, WILD_SPECIES);
        }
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
    public final short hit(long user, short move, long target, short hp) throws IOException {
        short left = afterHit(hp);
        this.send(GroupDataPacket.class, buffer -> writeHit(buffer, user, move, target, left));
        return left;
    }

    /** The HP that a unit with the given HP is left with after the move. */
    public static short afterHit(short hp) {
        // JUDGEMENT: the code gives no formula; with neutral stats on both sides the move takes
        // its power times the level over 25 (10 HP here).
        return (short) Math.max(0, hp - POWER * LEVEL / 25);
    }

    /** The body of GroupDataPacket for one unit's move on the other (see hit). */
    public static void writeHit(ByteBuffer buffer, long user, short move, long target, short left) {
        buffer.putLong(user);
        buffer.putShort(move);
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
        writeSide(buffer, new long[] {key}, species, new short[] {hp}, maxHp, 0);
    }

    /** A column's body with a slot's config per monster of the team, and the one in slot active on the field. */
    public static void writeSide(ByteBuffer buffer, long[] team, short species, short[] hp, short maxHp, int active) {
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.put((byte) 1);
        buffer.put((byte) team.length);
        for (int slot = 0; slot < team.length; slot++) {
            writeConfig(buffer, slot, team[slot], species, hp[slot], maxHp);
        }
        writeUnit(buffer, active, species);
    }

    /** A slot's config: its slot, ALTERNATE, key, species, no name or status, the level, HP and maximum. */
    public static void writeConfig(ByteBuffer buffer, int slot, long key, short species, short hp, short maxHp) {
        buffer.put((byte) 0);
        buffer.put((byte) slot);
        buffer.put((byte) 1);
        buffer.putLong(key);
        buffer.putShort(species);
        // The level (the client's formNumber, TaskHandler.configureAndSend).
        buffer.put(LEVEL);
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
    }

    /** The unit on the field: ALTERNATE, from the given slot of its own column, its species, no name or status. */
    public static void writeUnit(ByteBuffer buffer, int slot, short species) {
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        buffer.put((byte) slot);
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
        // The level (the client's formNumber, from which it works out the maximum HP).
        buffer.put(LEVEL);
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
