package app.stub;

import app.ui.ConnectionState;
import app.ui.MessageReader;
import app.ui.NameMessage;
import app.ui.OpenItemPacket;
import app.ui.PlayerLookupRecord;
import app.ui.SlotListReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server (see StandInServer): the moderator's Player Search, for a staff
 * account (the rank field of --account). A search (NameMessage: the name typed, or part of it)
 * comes back as the list of the characters whose names hold it (SlotListReader: key, name, and
 * whether it is in the world); Inspect Player (OpenItemPacket: a name) as PlayerLookupRecord: the
 * character's key, a plain look (no parts worn) and its account's name as its title, or not found.
 * To an account below the staff rank both are refused, as a staff command is (MessageReader, code
 * 100).
 */
public final class Moderation {
    // JUDGEMENT: the lowest staff rank, as the client's staff command //highlight asks it (HighlightCommand.getLimit).
    public static final byte STAFF_RANK = 5;

    public final StandInServer server;

    public Moderation(StandInServer server) {
        this.server = server;
    }

    /** Answers a moderator's message; false when the type isn't one. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type != NameMessage.class && type != OpenItemPacket.class) {
            return false;
        }
        String name = ServerLink.readString(message);
        if (game.account == null || game.account.rank < STAFF_RANK) {
            game.link.send(game.id(ConnectionState.IN_GAME, MessageReader.class), buffer -> {
                buffer.put((byte) 100);
                ServerLink.writeString(buffer, name);
                buffer.putLong(0L);
                ServerLink.writeString(buffer, "");
                ServerLink.writeString(buffer, "");
                buffer.putInt(0);
            });
        } else if (type == NameMessage.class) {
            List<StandInServer.Character> found = new ArrayList<>();
            for (StandInServer.Account account : this.server.accounts.values()) {
                for (StandInServer.Character character : account.characters) {
                    if (character.name.toLowerCase().contains(name.trim().toLowerCase())) {
                        found.add(character);
                    }
                }
            }
            game.link.send(game.id(ConnectionState.IN_GAME, SlotListReader.class), buffer -> {
                buffer.put((byte) Math.min(found.size(), 255));
                for (StandInServer.Character character : found.subList(0, Math.min(found.size(), 255))) {
                    buffer.putLong(character.id);
                    ServerLink.writeString(buffer, character.name);
                    buffer.put((byte) (this.inWorld(character) ? 1 : 0));
                }
            });
        } else {
            StandInServer.Character found = null;
            for (StandInServer.Account account : this.server.accounts.values()) {
                for (StandInServer.Character character : account.characters) {
                    if (character.name.equalsIgnoreCase(name.trim())) {
                        found = character;
                    }
                }
            }
            StandInServer.Character inspected = found;
            game.link.send(game.id(ConnectionState.IN_GAME, PlayerLookupRecord.class), buffer -> {
                buffer.put((byte) (inspected != null ? 1 : 0));
                if (inspected != null) {
                    buffer.putLong(inspected.id);
                    buffer.put(new byte[11]);
                    ServerLink.writeString(buffer, inspected.account == null ? "" : inspected.account.name);
                }
            });
        }
        return true;
    }

    /** A character's rank as the slot map carries it: its account's; 0 for one of no account (the stand-in's own trainers). */
    public static byte rankOf(StandInServer.Character character) {
        return character.account == null ? 0 : character.account.rank;
    }

    public final boolean inWorld(StandInServer.Character character) {
        return this.server.games.stream().anyMatch(game -> game.inWorld() == character);
    }
}
