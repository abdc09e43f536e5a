package app.stub;

import app.ui.BytePairPacket;
import app.ui.ConnectionState;
import app.ui.EncodedRecord;
import app.ui.NamedPacket;
import app.ui.Task2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the mini-games that the world's scripts start,
 * kept in memory for as long as the server runs. Two server commands, as the game's scripts give
 * them: "//puzzle N" runs script command 14 (Task2: the rotating-tile puzzle, variant N) and
 * "//pictures N" script command 15 (the picture board, row N). The script then waits on its slot
 * until the client answers it (BytePairPacket: 0 the player closed the game, 2 the puzzle solved).
 * "//cards" runs script command 3 (the 5x5 card-flip coin game, BoardScreen) with the character's
 * coins; the game tells each round (EncodedRecord: the coins a cleared board won, then the board's
 * size; or a code: -9 a zero turned, -8 the top level, -1 the game left), and a cleared board's
 * coins are added to the character's, up to the most a script argument carries.
 */
public final class Games {
    // Script commands 14 and 15 and the slots their scripts wait on.
    public static final byte PUZZLE = 14, PUZZLE_SLOT = 70, PICTURES = 15, PICTURES_SLOT = 71;
    // What a slot holds while its script waits for the client.
    public static final byte WAITING = -1;
    // Script command 3 (the card-flip game) and its slot.
    public static final byte CARDS = 3, CARDS_SLOT = 69;
    // By character id: the coins the card-flip game has won.
    public final Map<Long, Integer> coins = new ConcurrentHashMap<>();

    public final StandInServer server;
    // By character id: each mini-game slot's answer, or WAITING while its script runs.
    public final Map<Long, Map<Byte, Byte>> answers = new ConcurrentHashMap<>();

    public Games(StandInServer server) {
        this.server = server;
    }

    public final Map<Byte, Byte> answersOf(StandInServer.Character character) {
        return this.answers.computeIfAbsent(character.id, id -> new ConcurrentHashMap<>());
    }

    /** Starts a game's script or takes its answer; false for a message that is neither. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        Map<Byte, Byte> answers = this.answersOf(game.inWorld());
        if (type == BytePairPacket.class) {
            byte slot = message.get(message.position());
            if (answers.get(slot) == null || answers.get(slot) != WAITING) {
                return false;
            }
            message.get();
            answers.put(slot, message.get());
            return true;
        }
        if (type == EncodedRecord.class) {
            // The card-flip game's round: the coins won, the game's kind, then the size or a code.
            short won = message.getShort();
            message.get();
            if (message.get() > 0) {
                this.coins.merge(game.inWorld().id, won & 0xFFFF, (had, more) -> Math.min(Short.MAX_VALUE, had + more));
            }
            return true;
        }
        if (type != NamedPacket.class) {
            return false;
        }
        String[] words = GameService.commandOf(message).trim().split("\\s+");
        if (words.length == 1 && words[0].equals("//cards")) {
            this.start(game, answers, CARDS, CARDS_SLOT, (short) (int) this.coins.getOrDefault(game.inWorld().id, 0));
            return true;
        }
        if (words.length != 2 || !words[1].matches("\\d{1,4}")) {
            return false;
        } else if (words[0].equals("//puzzle")) {
            this.start(game, answers, PUZZLE, PUZZLE_SLOT, Short.parseShort(words[1]));
        } else if (words[0].equals("//pictures")) {
            this.start(game, answers, PICTURES, PICTURES_SLOT, Short.parseShort(words[1]));
        } else {
            return false;
        }
        return true;
    }

    /** Runs the script command on its slot with its one argument (Task2: command, slot, count, arguments). */
    public final void start(GameService game, Map<Byte, Byte> answers, byte command, byte slot, short argument) throws IOException {
        answers.put(slot, WAITING);
        // A battle's end that still goes out would close the game's screen.
        game.battles.closing = 0;
        game.link.send(game.id(ConnectionState.IN_GAME, Task2.class),
            buffer -> buffer.put(command).put(slot).put((byte) 1).putShort(argument));
    }
}
