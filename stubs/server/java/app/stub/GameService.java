package app.stub;

import app.ui.ArrayUpdatePacket;
import app.ui.AuthNotice;
import app.ui.AuthRequest;
import app.ui.BytePacket;
import app.ui.BytePairPacket;
import app.ui.ClientInfoEncoder;
import app.ui.ConnectionState;
import app.ui.DialogRequest;
import app.ui.EntityUpdatePacket;
import app.ui.FlagBlock;
import app.ui.HandlerIds;
import app.ui.LoginHandler;
import app.ui.LongFieldWriter;
import app.ui.MessageReader;
import app.ui.LongIdWriter;
import app.ui.LongWriter2;
import app.ui.MoveEvent;
import app.ui.DebugRequest;
import app.ui.NamedPacket;
import app.ui.NotificationPacket;
import app.ui.NullDecoder;
import app.ui.PanelPacket;
import app.ui.ScoreUpdate;
import app.ui.Channels;
import app.ui.PlayerMessage;
import app.ui.PacketRegistry;
import app.ui.RecordHeaderWriter;
import app.ui.RecordWriter2;
import app.ui.SoundPacket;
import app.ui.SessionReporter;
import app.ui.SessionStartup;
import app.ui.SizeMessage;
import app.ui.StatusPacketWriter;
import app.ui.TimestampPacket;
import app.ui.UnitRegistry;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Base64;

/**
 * Part of the stand-in server (see StandInServer): the game server, as far as the way in. It
 * takes the game login (ClientInfoEncoder) with the session key that its login server handed out,
 * accepts it (LoginHandler), sends the account's characters (UnitRegistry), and marks the
 * character the client chooses (LongFieldWriter) as being in the world (SessionStartup).
 */
public final class GameService {
    // Character slots of an account, as LoginHandler gives them to the client.
    public static final int SLOTS = 6;

    public final StandInServer server;
    public final ServerLink link;
    // Set on another link's thread when a queued login is let in.
    public volatile ConnectionState state = ConnectionState.CONNECTED;
    public StandInServer.Account account;
    // The character this link chose: another link of the same account (a queued login) is not in the world by it.
    public volatile StandInServer.Character chosen;
    public byte[] chatToken;
    // The player's chat language (RecordHeaderWriter: its id first), which its chat lines carry; OTHER (15) until it says.
    public volatile byte language = 15;

    public final Battles battles = new Battles(this);
    public final Contests contests = new Contests(this);
    public final Matches matches = new Matches(this);
    public final Queues queues = new Queues(this);

    public GameService(StandInServer server, ServerLink link) {
        this.server = server;
        this.link = link;
        server.games.add(this);
    }

    public final void run() throws Exception {
        if (!this.link.handshake()) {
            return;
        }
        try {
            while (true) {
                ByteBuffer message = this.link.readMessage();
                if (message == null) {
                    return;
                }
                int id = message.get() & 0xFF;
                Class<?> type = Ids.classOf(HandlerIds.IDS, id);
                if (type == ClientInfoEncoder.class && this.state == ConnectionState.CONNECTED) {
                    if (!this.logIn(message)) {
                        return;
                    }
                } else if (type == LongFieldWriter.class && this.state == ConnectionState.AUTHED) {
                    this.choose(message.getLong());
                } else if (type == NamedPacket.class && this.inWorld() != null && this.battles.command(commandOf(message))) {
                    // A server command ("//battle"), not a chat line.
                } else if (this.inWorld() != null && this.matches.answer(type, message)) {
                    // Matches answered: a rental choice ("//rental") or the leaderboard ("//leaders").
                } else if (this.inWorld() != null && this.queues.answer(type, message)) {
                    // Queues answered: the matchmaking queue's request, the languages, or the leave.
                } else if (this.inWorld() != null && this.contests.answer(type, message)) {
                    // A contest ("//contest") or a move in it.
                } else if (type == MoveEvent.class && this.inWorld() != null) {
                    this.battles.move(message);
                } else if (type == LongIdWriter.class && this.inWorld() != null) {
                    this.battles.replay(message.getLong());
                } else if (type == FlagBlock.class && this.inWorld() != null) {
                    History.send(this, message);
                } else if (type == LongWriter2.class && this.inWorld() != null) {
                    History.detail(this, message.getLong());
                } else if (this.inWorld() != null && this.server.spectators.answer(this, type, message)) {
                    // Spectators answered: a request to watch a player's battle.
                } else if (this.inWorld() != null && this.server.world.answer(this, type, message)) {
                    // World answered: the encounter counter, or a script ("//townmap") and its answer.
                } else if (this.inWorld() != null && this.server.miniGames.answer(this, type, message)) {
                    // Games answered: a mini-game's script ("//puzzle 0", "//pictures 1") or its answer.
                } else if (this.inWorld() != null && this.server.screens.answer(this, type, message)) {
                    // Screens answered: a screen's command ("//soil 1") or its answer.
                } else if (this.inWorld() != null && this.server.intro.answer(this, type, message)) {
                    // Intro answered: the starter choice ("//intro") or the choice made.
                } else if (this.inWorld() != null && this.server.duels.answer(this, type, message)) {
                    // Duels answered: a challenge, or the challenged player's answer.
                } else if (this.inWorld() != null && this.server.progress.answer(this, type, message)) {
                    // Progress answered: its commands ("//achieve", "//prizes") or the prize corner's choice.
                } else if (this.inWorld() != null && this.server.shops.answer(this, type, message)) {
                    // Shops answered: the shop ("//shop") or a buy.
                } else if (this.inWorld() != null && this.server.trades.answer(this, type, message)) {
                    // Trades answered: a trade ("//trade"), an offer, ready, confirm or leave.
                } else if (this.inWorld() != null && this.server.boxes.answer(this, type, message)) {
                    // Boxes answered: the PC box ("//box") or a move into, out of or between its boxes.
                } else if (type == NamedPacket.class && this.inWorld() != null && this.server.inventory.command(this, commandOf(message))) {
                    // A party monster's IVs set ("//setivs", the summary's IV labels).
                } else if (type == NamedPacket.class && this.inWorld() != null && this.server.guilds.command(this, commandOf(message))) {
                    // A guild command ("//guild create NAME TAG"), not a chat line.
                } else if (this.inWorld() != null && this.server.guilds.answer(this, type, message)) {
                    // Guilds answered: the name-and-tag dialog of key item 1004.
                } else if (type == NamedPacket.class && this.inWorld() != null) {
                    this.chat(message);
                } else if ((type == AuthRequest.class || type == BytePacket.class || type == RecordWriter2.class) && this.inWorld() != null) {
                    if (type == AuthRequest.class) {
                        this.handChatToken();
                        this.sendDexTable();
                        this.server.social.enter(this);
                        this.server.economy.enter(this);
                        this.server.inventory.enter(this);
                        this.server.progress.enter(this);
                        this.server.guilds.enter(this);
                        this.server.world.enter(this);
                        this.server.spectators.enter(this);
                        this.server.screens.enter(this);
                        this.server.vault.enter(this);
                    }
                    this.walk(type, message);
                } else if (type == BytePairPacket.class && this.asked >= 0 && message.get(message.position()) == this.asked) {
                    this.answer(message);
                } else if (type == BytePairPacket.class && this.line >= 0 && message.get(message.position()) == this.line) {
                    // A line's OK closes it: nothing follows.
                    this.line = -1;
                } else if (this.inWorld() != null && this.server.vault.answer(this, type, message)) {
                    // Vault answered: the points shop's page request.
                } else if (this.inWorld() != null && this.server.moderation.answer(this, type, message)) {
                    // Moderation answered: the Player Search's search or inspection.
                } else if (this.inWorld() != null && this.server.social.answer(this, type, message)) {
                    // Social answered: the friends and the blocked players.
                } else if (this.inWorld() != null && this.server.economy.answer(this, type, message)) {
                    // Economy answered: the bag, mail, shops or market.
                } else if (this.inWorld() != null && this.server.planting.answer(this, type, message)) {
                    // Planting answered: an item used on another item of the bag.
                } else if (this.inWorld() != null && this.server.inventory.answer(this, type, message)) {
                    // Inventory answered: an item used, or a move in the party.
                } else if (this.inWorld() != null && this.server.market.answer(this, type, message)) {
                    // Market answered: a search or a purchase.
                } else if (type == RecordHeaderWriter.class && this.inWorld() != null) {
                    this.language = message.get();
                } else if (type == NullDecoder.class && this.inWorld() != null) {
                    this.scoreboard();
                } else if (type == DebugRequest.class && this.inWorld() != null) {
                    this.matchStats();
                } else if (type == TimestampPacket.class && this.inWorld() != null) {
                    this.pong(message);
                } else if (type != StatusPacketWriter.class && type != AuthNotice.class) {
                    // Not the keep-alive or the login's acknowledgement (AuthNotice): they need no answer.
                    System.out.println("game: no answer to message " + id + " (" + type + ") in " + this.state);
                }
            }
        } finally {
            this.server.leave(this);
            this.server.games.remove(this);
            if (this.account != null && this.chosen != null) {
                this.server.whereabouts.remove(this.account.name, this.chosen);
            }
            if (this.chatToken != null) {
                this.server.chatTokens.remove(Base64.getEncoder().encodeToString(this.chatToken));
            }
        }
    }

    /**
     * A ping (TimestampPacket, /ping: a zero flag and the client's time) comes back as a
     * SessionReporter with that time and no detail, from which the client tells the round trip. A
     * flag of 1 is the client's echo of a server's own probe, which the stand-in never sends.
     */
    public final void pong(ByteBuffer message) throws IOException {
        if (message.get() != 0) {
            return;
        }
        long sent = message.getLong();
        this.link.send(this.id(ConnectionState.IN_GAME, SessionReporter.class), buffer -> {
            buffer.put((byte) 0);
            buffer.putLong(sent);
            ServerLink.writeString(buffer, "");
        });
    }

    public final int id(ConnectionState state, Class<?> type) {
        return Ids.idOf(PacketRegistry.INSTANCE.handlersByState, state, type);
    }

    /** Takes the game login; only a session key that the login server handed out lets it in, once. */
    public final boolean logIn(ByteBuffer message) throws IOException {
        StandInServer.Account found = null;
        if (message.get() == 0) {
            int serverId = message.getInt();
            byte[] key = ServerLink.readBytes(message);
            if (serverId == this.server.serverId) {
                found = this.server.transfers.remove(Base64.getEncoder().encodeToString(key));
            }
        }
        StandInServer.Account account = found;
        int loginId = this.id(ConnectionState.CONNECTED, LoginHandler.class);
        if (account == null) {
            this.link.send(loginId, buffer -> buffer.put((byte) 0));
            return false;
        }
        this.account = account;
        if (this.server.letIn(this)) {
            this.admit();
        } else {
            System.out.println("game: " + account.name + " waits in the queue");
        }
        return true;
    }

    /** Accepts the login (LoginHandler) and sends the account's characters (UnitRegistry). */
    public final void admit() throws IOException {
        StandInServer.Account account = this.account;
        int loginId = this.id(ConnectionState.CONNECTED, LoginHandler.class);
        long seconds = System.currentTimeMillis() / 1000L;
        this.link.send(loginId, buffer -> {
            buffer.put((byte) 1);
            buffer.putLong(account.id);
            buffer.put((byte) 0);
            buffer.putInt(1);
            buffer.putInt(SLOTS);
            buffer.putInt(SLOTS);
            // The game clock: the epoch second it counts from (this server's start), and the
            // server's epoch seconds; the client runs game time at four times the seconds since the base.
            buffer.putInt((int) (this.server.startMillis / 1000L));
            buffer.putInt((int) seconds);
        });
        this.state = ConnectionState.AUTHED;
        System.out.println("game: " + account.name + " is in, " + account.characters.size() + " characters");
        this.link.send(this.id(ConnectionState.AUTHED, UnitRegistry.class), buffer -> {
            buffer.put((byte) account.characters.size());
            for (StandInServer.Character character : account.characters) {
                writeCharacter(buffer, character);
            }
        });
    }

    /** The waiting login's place in the queue and the queue's length (SizeMessage). */
    public final void queued(int place, int length) throws IOException {
        this.link.send(this.id(ConnectionState.CONNECTED, SizeMessage.class), buffer -> {
            buffer.putShort((short) place);
            buffer.putShort((short) length);
        });
    }

    /** Marks the account's character as in the world; a character of another account is refused. */
    public final void choose(long characterId) throws IOException {
        StandInServer.Character chosen = null;
        for (StandInServer.Character character : this.account.characters) {
            if (character.id == characterId) {
                chosen = character;
            }
        }
        if (chosen != null) {
            this.server.whereabouts.put(this.account.name, chosen);
            this.chosen = chosen;
            // The token that lets this account into the chat server. ArrayUpdatePacket hands it to
            // the client, which takes it only in the world (READY, IN_GAME): the world entry sends it.
            this.chatToken = this.server.randomBytes(16);
            this.server.chatTokens.put(Base64.getEncoder().encodeToString(this.chatToken), this.account);
            System.out.println("game: " + this.account.name + " plays " + chosen.name);
        }
        boolean ok = chosen != null;
        this.link.send(this.id(ConnectionState.AUTHED, SessionStartup.class), buffer -> {
            buffer.putLong(characterId);
            buffer.put((byte) (ok ? 1 : 0));
        });
    }

    /**
     * The world entry (AuthRequest) hands the client its chat token and the chat server's endpoint
     * (ArrayUpdatePacket): a skipped byte, the IPv4 and IPv6 hosts, the port and the weight. With no
     * chat server there is no endpoint.
     */
    public final void handChatToken() throws IOException {
        this.link.send(this.id(ConnectionState.READY, ArrayUpdatePacket.class), buffer -> {
            ServerLink.writeBytes(buffer, this.chatToken);
            buffer.put((byte) (this.server.chatPort < 0 ? 0 : 1));
            if (this.server.chatPort >= 0) {
                buffer.put((byte) 0);
                ServerLink.writeString(buffer, this.server.host.getHostAddress());
                ServerLink.writeString(buffer, "");
                buffer.putShort((short) this.server.chatPort);
                buffer.put((byte) 1);
            }
        });
    }

    /**
     * The world entry hands the client the dex table (ConfigPacket) that its trainer card and dex
     * window count from: each character's, as Progress keeps it.
     */
    public final void sendDexTable() throws IOException {
        this.server.progress.sendDex(this);
    }

    /** The character this link's account plays, or null while it isn't in the world. */
    public final StandInServer.Character inWorld() {
        return this.account == null || this.chosen == null || this.server.whereabouts.get(this.account.name) != this.chosen ? null : this.chosen;
    }

    /**
     * A chat line (NamedPacket: channel code, text, argument) goes as PlayerMessage to the players
     * in the world; a whisper (WHISPER, code 1) only to the character its argument names and back to
     * its sender, or, when no one of that name is in the world, a notice to the sender; none to a
     * player who blocked the speaker (Social); a guild line (GUILD, code 2) only to the speaker's
     * guild (Guilds). A staff command ("//") is refused. A line carries the speaker's chat
     * language (RecordHeaderWriter).
     */
    public final void chat(ByteBuffer message) throws IOException {
        StandInServer.Character speaker = this.inWorld();
        byte channel = message.get();
        String text = ServerLink.readString(message);
        String target = ServerLink.readString(message);
        // Only the channels that players speak in (NORMAL to CHANNEL, codes 0 to 5).
        if (channel < 0 || channel > 5) {
            return;
        }
        String usage = USAGES.get(text.trim().split("\\s+")[0]);
        if (usage != null) {
            // One of the stand-in's own commands with a wrong argument: its usage, as a line of the
            // system channel (PlayerMessage: the channel, then only the text).
            this.link.send(this.id(ConnectionState.IN_GAME, PlayerMessage.class), buffer -> {
                buffer.put(Channels.SYSTEM_ANNOUNCEMENTS.code);
                ServerLink.writeString(buffer, "Usage: " + usage);
            });
            return;
        }
        if (text.startsWith("//")) {
            // A staff command (the stand-in's own, such as //battle, never gets here). The stand-in
            // runs no other, so it refuses it (MessageReader, code 100: the command, then an empty
            // record: id, name, title and count).
            this.link.send(this.id(ConnectionState.IN_GAME, MessageReader.class), buffer -> {
                buffer.put((byte) 100);
                ServerLink.writeString(buffer, text);
                buffer.putLong(0L);
                ServerLink.writeString(buffer, "");
                ServerLink.writeString(buffer, "");
                buffer.putInt(0);
            });
            return;
        }
        if (channel == 1 && this.server.games.stream().noneMatch(other -> other.inWorld() != null && other.inWorld().name.equalsIgnoreCase(target))) {
            // No one of that name is in the world: the whisper goes nowhere, and its speaker is told
            // so (NotificationPacket: the text, one argument, the name as plain text, type 5).
            this.link.send(this.id(ConnectionState.IN_GAME, NotificationPacket.class), buffer -> {
                buffer.putInt(NOT_ONLINE);
                buffer.put((byte) 1);
                buffer.put((byte) 0).put((byte) 5);
                ServerLink.writeString(buffer, target);
            });
            return;
        }
        for (GameService other : this.server.games) {
            StandInServer.Character listener = other.inWorld();
            if (listener == null || channel == 1 && other != this && !listener.name.equalsIgnoreCase(target)
                || channel == 2 && !this.server.guilds.together(this, other)
                || this.server.social.isBlocked(other.account, speaker.id)) {
                continue;
            }
            other.link.send(other.id(ConnectionState.IN_GAME, PlayerMessage.class), buffer -> {
                buffer.put(channel);
                buffer.putLong(speaker.id);
                ServerLink.writeString(buffer, speaker.name);
                buffer.put(this.language);
                buffer.put((byte) 0);
                ServerLink.writeString(buffer, text);
            });
        }
    }

    /**
     * The world as players walk it. AuthRequest (the client enters with its character) shows the
     * players in the world to the newcomer, itself first, and the newcomer to them (SoundPacket);
     * a turn (BytePacket: the facing) or a step (RecordWriter2: the cell left, the facing and flags)
     * moves the character and shows the move to the others (EntityUpdatePacket); with the act flag
     * (0x40: the A key) it stays, and only the speaker faced answers. The stand-in has no maps, so
     * no step is refused.
     */
    public final void walk(Class<?> type, ByteBuffer message) throws IOException {
        StandInServer.Character walker = this.inWorld();
        if (type == AuthRequest.class) {
            this.spawn(this, walker);
            for (GameService other : this.server.games) {
                StandInServer.Character there = other.inWorld();
                if (other != this && there != null) {
                    this.spawn(this, there);
                    this.spawn(other, walker);
                }
            }
            return;
        }
        short x = type == RecordWriter2.class ? message.getShort() : walker.x;
        short y = type == RecordWriter2.class ? message.getShort() : walker.y;
        byte flags = message.get();
        walker.facing = (byte) (flags & 3);
        if (type == RecordWriter2.class) {
            // The client sends the cell it leaves: the step is one cell on in the facing.
            short toX = (short) (x + (walker.facing == 3 ? 1 : walker.facing == 2 ? -1 : 0));
            short toY = (short) (y + (walker.facing == 0 ? 1 : walker.facing == 1 ? -1 : 0));
            if (toX == NPC_X && toY == NPC_Y) {
                // A step into the speaker is talking to it: the player stays where it stood.
                walker.x = x;
                walker.y = y;
                this.spawn(this, walker);
                this.say(NPC_SLOT, CODE_YES_NO, NPC_QUESTION);
                return;
            }
            if ((flags & 0x40) != 0 && toX == Boxes.TERMINAL_X && toY == Boxes.TERMINAL_Y) {
                // A facing the PC terminal uses it: the box opens, as "//box" opens it (Boxes).
                this.server.boxes.open(this);
                return;
            }
            if ((flags & 0x40) != 0) {
                // The act flag (the A key, World): the player acts on the faced cell and stays.
                return;
            }
            walker.x = toX;
            walker.y = toY;
        }
        for (GameService other : this.server.games) {
            if (other != this && other.inWorld() != null) {
                // Flags in the id's low nibble: 4, wide coordinates (the map bytes stay the entity's).
                other.link.send(other.id(ConnectionState.IN_GAME, EntityUpdatePacket.class) | 4, buffer -> {
                    buffer.putLong(walker.id);
                    buffer.putShort(walker.x);
                    buffer.putShort(walker.y);
                    buffer.put(walker.facing);
                });
            }
        }
    }

    // The stand-in's one speaker stands on every map at NPC_X, NPC_Y: it asks a yes/no question
    // (DialogRequest kind code 5, the toggle page) and answers each choice with its own line (kind
    // code 59, a page with an OK button). Its texts are string-table ids: the program has no texts.
    public static final short NPC_X = 4, NPC_Y = 8;
    public static final byte NPC_SLOT = 40, CODE_YES_NO = 5, CODE_LINE = 59;
    public static final int NPC_QUESTION = 1000, NPC_ON_YES = 1001, NPC_ON_NO = 1002;
    // The text of a whisper to a player not in the world, with the name as its argument (a made-up id, as above).
    public static final int NOT_ONLINE = 1003;
    /** The usage of each of the stand-in's own commands that takes arguments (a right one never reaches chat). */
    public static final java.util.Map<String, String> USAGES = java.util.Map.of(
        "//soil", "//soil 1|2|3", "//event", "//event hunt|pumpcat N", "//puzzle", "//puzzle N",
        "//pictures", "//pictures N", "//weather", "//weather N", "//achieve", "//achieve N",
        "//intro", "//intro [wheel]", "//guild", "//guild create NAME TAG | join NAME | leave");
    // The dialog slot whose answer the server waits for, or -1.
    public byte asked = -1;
    // The slot of the line shown last (CODE_LINE), whose OK answers it, or -1.
    public byte line = -1;

    /**
     * The player's answer (BytePairPacket: slot, value) to the speaker's question: the line for it.
     * JUDGEMENT: yes is 1: the toggle page's first option (the one it selects first) sends 1, and its second,
     * which the cancel key runs (ToggleButtonPanel's pendingActions), sends 0, as a cancel is a no.
     */
    public final void answer(ByteBuffer message) throws IOException {
        message.get();
        byte value = message.get();
        this.asked = -1;
        this.say((byte) (NPC_SLOT + 1), CODE_LINE, value == 1 ? NPC_ON_YES : NPC_ON_NO);
    }

    /** A dialog with a text of the string table (DialogRequest): slot, kind, text, no speaker (-1), no timeout, no arguments. */
    public final void say(byte slot, byte kind, int text) throws IOException {
        if (kind == CODE_YES_NO) {
            this.asked = slot;
        } else if (kind == CODE_LINE) {
            this.line = slot;
        }
        this.link.send(this.id(ConnectionState.IN_GAME, DialogRequest.class), buffer -> {
            buffer.put(slot).put(kind).putInt(text).putLong(-1L).putInt(0).put((byte) 0);
        });
    }

    /** Shows a character to the player of a link (SoundPacket): key, kind, what it wears, name, place. */
    public final void spawn(GameService to, StandInServer.Character character) throws IOException {
        to.link.send(to.id(ConnectionState.IN_GAME, SoundPacket.class), buffer -> {
            buffer.putLong(character.id);
            buffer.put((byte) 0);
            // Slot map: the account's rank and the cosmetics the character wears (Inventory).
            buffer.put(Moderation.rankOf(character));
            this.server.inventory.writeLook(buffer, character);
            ServerLink.writeString(buffer, character.name);
            buffer.put(character.world).put(character.region).put(character.map);
            buffer.putShort(character.x).putShort(character.y);
            // Layer 0, the facing (low two bits), entity flags 0, stance code 0, no optional fields.
            buffer.put((byte) 0).put(character.facing).put((byte) 0).put((byte) 0).put((byte) 0);
        });
    }

    /** A chat line's text (NamedPacket: channel code, text, argument), read without taking it from the message. */
    public static String commandOf(ByteBuffer message) {
        ByteBuffer line = message.duplicate().order(message.order());
        line.get();
        return ServerLink.readString(line);
    }

    /**
     * The co-op mission scoreboard (CoopScoreboardCommand's request) as ScoreUpdate: the mission's
     * title text, the points, whether the result is final and a row per participant. The stand-in
     * runs no co-op missions, so the board is final and empty.
     */
    public final void scoreboard() throws IOException {
        this.link.send(this.id(ConnectionState.IN_GAME, ScoreUpdate.class), buffer -> {
            buffer.putInt(0);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
        });
    }

    /**
     * The ranked stats (the HUD's matchmaking entry, DebugRequest) as PanelPacket: the season and the
     * rows of the matches played, grouped by mode. The stand-in holds no ranked matches: season 0, no rows.
     */
    public final void matchStats() throws IOException {
        this.link.send(this.id(ConnectionState.IN_GAME, PanelPacket.class), buffer -> {
            buffer.put((byte) 0);
            buffer.put((byte) 0);
        });
    }

    /**
     * One character as SchemaReader.readTableBody reads it: the table head (id, two names and the
     * fixed fields, all zero here), an empty slot map, no overrides, no stats and no party.
     */
    public static void writeCharacter(ByteBuffer buffer, StandInServer.Character character) {
        buffer.putLong(character.id);
        // The client takes the first string as the character's name (the one its select screen shows).
        ServerLink.writeString(buffer, character.name);
        ServerLink.writeString(buffer, character.account.name);
        // From the table id to the kind code: 80 bytes of fixed fields.
        buffer.put(new byte[80]);
        // No action codes.
        buffer.put((byte) 0);
        // Slot map: the account's rank and an empty mask; then an empty override mask.
        buffer.put(Moderation.rankOf(character));
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        // No stats block and no party members.
        buffer.put((byte) 0);
        buffer.put((byte) 0);
    }
}
