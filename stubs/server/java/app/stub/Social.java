package app.stub;

import app.ui.ConnectionState;
import app.ui.FriendRequestRecord;
import app.ui.NamedWriter;
import app.ui.PendingNotificationHook;
import app.ui.PlayerJoinHandler;
import app.ui.StringWriteTask;
import app.ui.TextWriteOp;
import app.ui.UnblockRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): each account's friends and blocked players,
 * kept in memory for as long as the server runs. It answers the social window and the chat's
 * /block and /unblock: a friend added by name (TextWriteOp) comes back as PlayerJoinHandler, a
 * player blocked with a reason (NamedWriter) as FriendRequestRecord, an unblocked one
 * (StringWriteTask, UnblockRequest) as PendingNotificationHook; the world entry sends both lists
 * as they stand. A blocked player's chat lines
 * don't reach the account (GameService.chat). A name that no character has gets no answer.
 */
public final class Social {
    /** A character on a list: when it was put there (epoch seconds) and, for a block, the reason. */
    public static final class Entry {
        public final StandInServer.Character character;
        public final int since;
        public final String note;

        public Entry(StandInServer.Character character, int since, String note) {
            this.character = character;
            this.since = since;
            this.note = note;
        }
    }

    public final StandInServer server;
    // By account name: the listed characters by id, kept apart from other accounts'.
    public final Map<String, Map<Long, Entry>> friends = new ConcurrentHashMap<>();
    public final Map<String, Map<Long, Entry>> blocked = new ConcurrentHashMap<>();

    public Social(StandInServer server) {
        this.server = server;
    }

    /** Answers a social message; false when the type isn't one. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == TextWriteOp.class) {
            this.befriend(game, ServerLink.readString(message));
        } else if (type == NamedWriter.class) {
            this.block(game, ServerLink.readString(message), ServerLink.readString(message));
        } else if (type == StringWriteTask.class || type == UnblockRequest.class) {
            this.unblock(game, ServerLink.readString(message));
        } else {
            return false;
        }
        return true;
    }

    /** The world entry sends the account's lists as they stand. */
    public final void enter(GameService game) throws IOException {
        for (Entry friend : listOf(this.friends, game.account).values()) {
            this.sendFriend(game, friend);
        }
        for (Entry block : listOf(this.blocked, game.account).values()) {
            this.sendBlock(game, block);
        }
    }

    /** The character of that name, ignoring case; null when none has it. */
    public final StandInServer.Character find(String name) {
        for (StandInServer.Account account : this.server.accounts.values()) {
            for (StandInServer.Character character : account.characters) {
                if (character.name.equalsIgnoreCase(name.trim())) {
                    return character;
                }
            }
        }
        return null;
    }

    public static Map<Long, Entry> listOf(Map<String, Map<Long, Entry>> lists, StandInServer.Account account) {
        return lists.computeIfAbsent(account.name, key -> new ConcurrentHashMap<>());
    }

    public final boolean isBlocked(StandInServer.Account account, long characterId) {
        Map<Long, Entry> list = this.blocked.get(account.name);
        return list != null && list.containsKey(characterId);
    }

    public final void befriend(GameService game, String name) throws IOException {
        StandInServer.Character friend = this.find(name);
        if (friend == null) {
            return;
        }
        Entry entry = new Entry(friend, (int) (System.currentTimeMillis() / 1000L), "");
        listOf(this.friends, game.account).put(friend.id, entry);
        this.sendFriend(game, entry);
    }

    public final void sendFriend(GameService game, Entry entry) throws IOException {
        StandInServer.Character friend = entry.character;
        // As PlayerJoinHandler reads it: id, since, online, then the attributes (name, slot, level,
        // flags, the slot levels and four empty slots).
        boolean online = this.server.whereabouts.get(friend.account.name) == friend;
        game.link.send(game.id(ConnectionState.IN_GAME, PlayerJoinHandler.class), buffer -> {
            buffer.putLong(friend.id);
            buffer.putInt(entry.since);
            buffer.put((byte) (online ? 1 : 0));
            writeAttributes(buffer, friend.name);
        });
    }

    public final void block(GameService game, String name, String reason) throws IOException {
        StandInServer.Character target = this.find(name);
        if (target == null) {
            return;
        }
        Entry entry = new Entry(target, (int) (System.currentTimeMillis() / 1000L), reason);
        listOf(this.blocked, game.account).put(target.id, entry);
        this.sendBlock(game, entry);
    }

    public final void sendBlock(GameService game, Entry entry) throws IOException {
        StandInServer.Character target = entry.character;
        game.link.send(game.id(ConnectionState.IN_GAME, FriendRequestRecord.class), buffer -> {
            buffer.putLong(target.id);
            ServerLink.writeString(buffer, target.name);
            ServerLink.writeString(buffer, entry.note);
            buffer.putInt(entry.since);
        });
    }

    public final void unblock(GameService game, String name) throws IOException {
        StandInServer.Character target = this.find(name);
        if (target == null || listOf(this.blocked, game.account).remove(target.id) == null) {
            return;
        }
        game.link.send(game.id(ConnectionState.IN_GAME, PendingNotificationHook.class), buffer -> buffer.putLong(target.id));
    }

    /** A player's record as the client's readAttributes takes it: the name, then no look (nothing worn). */
    static void writeAttributes(java.nio.ByteBuffer buffer, String name) {
        ServerLink.writeString(buffer, name);
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        for (int i = 0; i < 4; i++) {
            buffer.putShort((short) -1);
        }
    }
}
