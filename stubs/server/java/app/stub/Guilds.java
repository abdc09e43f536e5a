package app.stub;

import app.ui.Channel;
import app.ui.ConnectionState;
import app.ui.GuildMessage;
import app.ui.GuildRoleSync;
import app.ui.LoginPacket;
import app.ui.LongBytePacketWriter;
import app.ui.PendingRequestState;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the guilds, kept in memory for as long as the
 * server runs. The client has no request that founds or joins a guild, so the stand-in takes them
 * as server commands typed in chat, as it takes "//battle": "//guild create NAME TAG" founds one
 * with the speaker as its leader, "//guild join NAME" joins one, "//guild leave" leaves it. A
 * member's client gets its guild (PendingRequestState) and the members (GuildMessage), also on
 * each world entry; the guild channel's lines reach the speaker's guild alone (GameService.chat).
 * The name-and-tag dialog (ConfirmDialog8, LoginPacket) that the key item 1004 opens for a guild's
 * leader renames the leader's guild and spends the item; its founding form founds one. The guild
 * window's member menu gives ranks (setRank).
 */
public final class Guilds {
    /** A guild: its id, name and tag, its members' ranks (Channel codes) and join times (seconds) by character id. */
    public static final class Guild {
        public final long id;
        public final String name;
        public final String tag;
        public final Map<Long, Byte> ranks = new ConcurrentHashMap<>();
        public final Map<Long, Integer> joined = new ConcurrentHashMap<>();

        public Guild(long id, String name, String tag) {
            this.id = id;
            this.name = name;
            this.tag = tag;
        }
    }

    // The client's field limits (ConfirmDialog8): a name of up to 16 letters, a tag of up to 4.
    public static final String NAME = "\\p{L}{1,16}", TAG = "\\p{L}{1,4}";
    // JUDGEMENT: the rank the client checks for a leader (GameHandler: TYPE5) and the one a joiner
    // gets (TYPE1, what Channel.fromCode falls back to).
    public static final byte LEADER = Channel.TYPE5.code, MEMBER = Channel.TYPE1.code;
    // JUDGEMENT: the stand-in's guilds name their ranks (the client's own texts for them are only
    // placeholders, which the member list cuts to seven characters): by their codes.
    public static final String[] RANK_NAMES = {"Rank 0", "Rank 1", "Rank 2", "Rank 3", "Rank 4", "Leader"};

    public final StandInServer server;
    public final Map<String, Guild> byName = new ConcurrentHashMap<>();

    public Guilds(StandInServer server) {
        this.server = server;
    }

    /** Runs a "//guild" server command; false when the line isn't one. */
    public final boolean command(GameService game, String text) throws IOException {
        String[] words = text.trim().split(" +");
        if (!words[0].equals("//guild") || words.length < 2) {
            return false;
        }
        StandInServer.Character character = game.inWorld();
        Guild own = this.of(character.id);
        if (words[1].equals("create") && words.length == 4 && own == null
                && words[2].matches(NAME) && words[3].matches(TAG) && !this.byName.containsKey(words[2].toLowerCase())) {
            Guild guild = new Guild(this.server.random.nextLong() & Long.MAX_VALUE, words[2], words[3]);
            guild.ranks.put(character.id, LEADER);
            guild.joined.put(character.id, now());
            this.byName.put(guild.name.toLowerCase(), guild);
            this.send(game, guild);
        } else if (words[1].equals("join") && words.length == 3 && own == null && this.byName.containsKey(words[2].toLowerCase())) {
            Guild guild = this.byName.get(words[2].toLowerCase());
            guild.ranks.put(character.id, MEMBER);
            guild.joined.put(character.id, now());
            this.send(game, guild);
            for (GameService other : this.server.games) {
                if (other != game && other.inWorld() != null && this.of(other.inWorld().id) == guild) {
                    this.sendMember(other, guild, character.id);
                }
            }
        } else if (words[1].equals("leave") && own != null) {
            own.ranks.remove(character.id);
            own.joined.remove(character.id);
            if (own.ranks.isEmpty()) {
                this.byName.remove(own.name.toLowerCase());
            }
            game.link.send(game.id(ConnectionState.IN_GAME, PendingRequestState.class), buffer -> buffer.put((byte) 0));
            // JUDGEMENT: the client has no record that takes one member off the list; the members
            // online are sent the guild again (PendingRequestState), without the one who left.
            for (GameService other : this.server.games) {
                if (other != game && other.inWorld() != null && this.of(other.inWorld().id) == own) {
                    this.send(other, own);
                }
            }
        }
        return true;
    }

    /**
     * The name-and-tag dialog's request (LoginPacket: founding flag, the item it came from, name,
     * tag). Founding: as "//guild create". Otherwise, JUDGEMENT: the key item the dialog opens from
     * (GameHandler: item 1004, a leader's alone, named by the dialog's own text 100011) gives the
     * leader's guild that name and tag; the item is spent and each member is sent the guild again. A
     * name or tag the client's fields don't allow, or a name another guild has, changes nothing.
     */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == LongBytePacketWriter.class) {
            this.setRank(game, message.getLong(), message.get());
            return true;
        }
        if (type != LoginPacket.class) {
            return false;
        }
        boolean founding = message.get() == 1;
        short item = message.getShort();
        String name = ServerLink.readString(message), tag = ServerLink.readString(message);
        StandInServer.Character character = game.inWorld();
        Guild own = this.of(character.id);
        Guild other = this.byName.get(name.toLowerCase());
        if (!name.matches(NAME) || !tag.matches(TAG) || (other != null && other != own)) {
            return true;
        }
        if (founding) {
            this.command(game, "//guild create " + name + " " + tag);
            return true;
        }
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(character);
        Economy.Stack spent = null;
        for (Economy.Stack stack : holdings.bag.values()) {
            if (stack.item == item) {
                spent = stack;
            }
        }
        if (own == null || own.ranks.get(character.id) != LEADER || spent == null) {
            return true;
        }
        Guild renamed = new Guild(own.id, name, tag);
        renamed.ranks.putAll(own.ranks);
        renamed.joined.putAll(own.joined);
        this.byName.remove(own.name.toLowerCase());
        this.byName.put(name.toLowerCase(), renamed);
        economy.sendCount(game, economy.take(holdings, spent.key, 1));
        for (GameService member : this.server.games) {
            if (member.inWorld() != null && renamed.ranks.containsKey(member.inWorld().id)) {
                this.send(member, renamed);
            }
        }
        return true;
    }

    /** The world entry: a member's client gets its guild. */
    public final void enter(GameService game) throws IOException {
        Guild guild = this.of(game.inWorld().id);
        if (guild != null) {
            this.send(game, guild);
        }
    }

    /** Whether a guild line of the speaker reaches the listener: both are in the same guild. */
    public final boolean together(GameService speaker, GameService listener) {
        Guild guild = this.of(speaker.inWorld().id);
        return guild != null && guild == this.of(listener.inWorld().id);
    }

    public final Guild of(long characterId) {
        for (Guild guild : this.byName.values()) {
            if (guild.ranks.containsKey(characterId)) {
                return guild;
            }
        }
        return null;
    }

    /**
     * The guild as PendingRequestState reads it (active, then the definition: id, name, tag, level,
     * announcement, a reserved int, five permission words, the deadline (0: none) and the six rank
     * names, the stand-in's own), then each member.
     */
    public final void send(GameService game, Guild guild) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, PendingRequestState.class), buffer -> {
            buffer.put((byte) 1);
            buffer.putLong(guild.id);
            ServerLink.writeString(buffer, guild.name);
            ServerLink.writeString(buffer, guild.tag);
            buffer.putInt(1);
            ServerLink.writeString(buffer, "");
            buffer.putInt(0);
            for (int i = 0; i < 5; i++) {
                buffer.putShort((short) 0);
            }
            buffer.putInt(0);
            buffer.put((byte) Channel.VALUES.length);
            for (int i = 0; i < Channel.VALUES.length; i++) {
                ServerLink.writeString(buffer, RANK_NAMES[i]);
            }
        });
        for (Map.Entry<Long, Byte> member : guild.ranks.entrySet()) {
            this.sendMember(game, guild, member.getKey());
        }
    }

    /**
     * The guild member list's rank entry (MemberPanel: LongBytePacketWriter, the member's id and the
     * rank's code). JUDGEMENT: the leader alone gives ranks, to another member of the guild; each
     * member online is told (GuildRoleSync: the guild's id, the member's, the rank).
     */
    public final void setRank(GameService game, long id, byte rank) throws IOException {
        Guild guild = this.of(game.inWorld().id);
        if (guild == null || guild.ranks.get(game.inWorld().id) != LEADER || id == game.inWorld().id
                || !guild.ranks.containsKey(id) || rank < 0 || rank >= Channel.VALUES.length) {
            return;
        }
        guild.ranks.put(id, rank);
        for (GameService member : this.server.games) {
            if (member.inWorld() != null && guild.ranks.containsKey(member.inWorld().id)) {
                member.link.send(member.id(ConnectionState.IN_GAME, GuildRoleSync.class), buffer -> {
                    buffer.putLong(guild.id);
                    buffer.putLong(id);
                    buffer.put(rank);
                });
            }
        }
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** A member as GuildMessage reads it: id, rank, the join time (the sequence), the attributes, then online. */
    public final void sendMember(GameService game, Guild guild, long id) throws IOException {
        byte rank = guild.ranks.get(id);
        StandInServer.Character member = this.find(id);
        boolean online = this.server.whereabouts.get(member.account.name) == member;
        game.link.send(game.id(ConnectionState.IN_GAME, GuildMessage.class), buffer -> {
            buffer.putLong(id);
            buffer.put(rank);
            buffer.putInt(guild.joined.getOrDefault(id, 0));
            Social.writeAttributes(buffer, member.name);
            buffer.put((byte) (online ? 1 : 0));
        });
    }

    public final StandInServer.Character find(long id) {
        for (StandInServer.Account account : this.server.accounts.values()) {
            for (StandInServer.Character character : account.characters) {
                if (character.id == id) {
                    return character;
                }
            }
        }
        return null;
    }
}
