package app.stub;

import app.ui.ActorType;
import app.ui.BytePairPacket;
import app.ui.ConnectionState;
import app.ui.DialogRequest;
import app.ui.DialogType;
import app.ui.NotificationPacket;
import app.ui.Rarity2;
import app.ui.WriteRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): duel challenges. A challenge (WriteRecord: the
 * challenged player's name, the challenger's team, the rules) goes to the player of that name in
 * the world as the challenge dialog (DialogRequest DIALOG_TEXT on DUEL_SLOT: the challenger's name,
 * the rules, the team); the stand-in's own player, who has no link, and a name no one in the world
 * bears are "not in the world" (NotificationPacket, as a whisper's). The challenged player's answer
 * (BytePairPacket on DUEL_SLOT; its first button, accept, is 1 in the low three bits, the team
 * above them) is told to the challenger (DialogRequest ALERT on ANSWER_SLOT, a line naming the
 * answer); on accept each of the two starts a trainer battle (Battles: the stand-in runs no battle
 * between two players).
 */
public final class Duels {
    public static final byte DUEL_SLOT = 80, ANSWER_SLOT = 81;

    public final StandInServer server;
    // By the challenged character's id: who challenged it, while its answer is awaited.
    public final Map<Long, GameService> challengers = new ConcurrentHashMap<>();

    public Duels(StandInServer server) {
        this.server = server;
    }

    /** A challenge, an answer to one, or the challenger's close of the answer; false for any other message. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == WriteRecord.class) {
            this.challenge(game, message);
            return true;
        }
        if (type != BytePairPacket.class) {
            return false;
        }
        byte slot = message.get(message.position());
        if (slot == ANSWER_SLOT) {
            return true;
        }
        GameService challenger = slot == DUEL_SLOT ? this.challengers.remove(game.inWorld().id) : null;
        if (challenger == null) {
            return false;
        }
        message.get();
        boolean accepted = (message.get() & 7) == 1;
        if (challenger.inWorld() == null) {
            return true;
        }
        String line = game.inWorld().name + (accepted ? " accepted the duel." : " declined the duel.");
        challenger.link.send(challenger.id(ConnectionState.IN_GAME, DialogRequest.class), buffer -> {
            buffer.put(ANSWER_SLOT).put(DialogType.ALERT.code).putInt(0).putLong(-1L).putInt(0).put((byte) 0);
            ServerLink.writeString(buffer, line);
        });
        if (accepted) {
            challenger.battles.start(ActorType.STANDARD);
            game.battles.start(ActorType.STANDARD);
        }
        return true;
    }

    /** WriteRecord: the challenge goes to the named player in the world, or the challenger is told that no one of that name is there. */
    public final void challenge(GameService game, ByteBuffer message) throws IOException {
        String name = ServerLink.readString(message);
        byte team = message.get();
        byte flags = message.get();
        byte[] fixed = new byte[4];
        message.get(fixed);
        // The optional fields in the challenge's order: value (8), locale (16), clauses (32), time (64).
        byte value = (flags & 8) != 0 ? message.get() : 0;
        byte locale = (flags & 16) != 0 ? message.get() : 0;
        ByteArrayOutputStream clauses = new ByteArrayOutputStream();
        if ((flags & 32) != 0) {
            int count = message.get();
            clauses.write(count);
            for (int i = 0; i < count; i++) {
                byte kind = message.get();
                clauses.write(kind);
                if (Rarity2.fromCode(kind).special) {
                    clauses.write(message.get());
                }
            }
        }
        byte time = (flags & 64) != 0 ? message.get() : 0;
        GameService challenged = null;
        for (GameService other : this.server.games) {
            if (other != game && other.inWorld() != null && other.inWorld().name.equalsIgnoreCase(name)) {
                challenged = other;
            }
        }
        if (challenged == null) {
            game.link.send(game.id(ConnectionState.IN_GAME, NotificationPacket.class), buffer -> {
                buffer.putInt(GameService.NOT_ONLINE);
                buffer.put((byte) 1);
                buffer.put((byte) 0).put((byte) 5);
                ServerLink.writeString(buffer, name);
            });
            return;
        }
        this.challengers.put(challenged.inWorld().id, game);
        String from = game.inWorld().name;
        // The dialog's flags: locked (1) stays, time moves to 8 and value to 64; its optional fields
        // in its own order: time, locale, clauses, value; then the team.
        byte sent = (byte) ((flags & 1) | (flags & 64) >> 3 | flags & 16 | flags & 32 | (flags & 8) << 3);
        challenged.link.send(challenged.id(ConnectionState.IN_GAME, DialogRequest.class), buffer -> {
            buffer.put(DUEL_SLOT).put(DialogType.DIALOG_TEXT.code).putInt(0).putLong(-1L).putInt(0).put((byte) 0);
            ServerLink.writeString(buffer, from);
            buffer.put(sent).put(fixed);
            if ((sent & 8) != 0) {
                buffer.put(time);
            }
            if ((sent & 16) != 0) {
                buffer.put(locale);
            }
            if ((sent & 32) != 0) {
                buffer.put(clauses.toByteArray());
            }
            if ((sent & 64) != 0) {
                buffer.put(value);
            }
            buffer.put(team);
        });
    }
}
