package app.stub;

import app.ui.ClosePanelsPacket;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.EntityStateUpdate;
import app.ui.EntityUpdatePacket2;
import app.ui.NamedPacket;
import app.ui.PairTableWriter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the PC box. Each character's boxes (the PC,
 * Config.ITEM: 11 boxes of 60 slots) are kept in memory for as long as the server runs; a new
 * character's first box holds START_SIZE monsters. The server command "//box" opens the box, as
 * the client has no request for it: the server sends the PC's monsters (EntityUpdatePacket2, a
 * fresh collection) and has the window opened (ClosePanelsPacket). A move (PairTableWriter) into,
 * out of or between the boxes swaps what the two slots hold, and tells the client where each
 * monster now stands (EntityStateUpdate: its key, the move flag, the collection's code and the
 * slot). Moves only between party slots are Inventory's.
 */
public final class Boxes {
    // JUDGEMENT: the code gives no starting box; made up, of Inventory's species.
    public static final int START_SIZE = 3;
    // A monster's record as Battles.writeMonster writes it: the container's code, then the slot.
    public static final int CONTAINER_AT = 26, SLOT_AT = 27;
    // EntityStateUpdate's flag for a monster that stands in another collection or slot.
    public static final int MOVED = 64;
    // EntityUpdatePacket2's flag byte: the monsters replace the collection's.
    public static final byte FRESH = 1;
    // The PC terminal's cell, two above where characters start; JUDGEMENT: the stand-in has no maps.
    public static final short TERMINAL_X = 8, TERMINAL_Y = 6;

    public final StandInServer server;
    /** Each character's PC: the monster keys by slot, 0 for an empty slot. */
    public final Map<Long, long[]> pcs = new ConcurrentHashMap<>();

    public Boxes(StandInServer server) {
        this.server = server;
    }

    /** The character's PC; a new character's first box holds START_SIZE monsters. */
    public final long[] pcOf(StandInServer.Character character) {
        return this.pcs.computeIfAbsent(character.id, id -> this.server.inventory.newSlots(Config.ITEM.cost, START_SIZE));
    }

    /** Takes "//box" and the moves that touch the PC; false for any other message. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == NamedPacket.class && GameService.commandOf(message).equals("//box")) {
            this.open(game);
            return true;
        }
        if (type == PairTableWriter.class && touchesPc(message.duplicate().order(message.order()))) {
            this.move(game, message);
            return true;
        }
        return false;
    }

    /** Whether any of the message's moves (count, then per move the code and slot left and gone to) is from or to the PC. */
    public static boolean touchesPc(ByteBuffer message) {
        int count = message.get();
        for (int i = 0; i < count; i++) {
            byte fromKind = message.get();
            message.getShort();
            byte toKind = message.get();
            message.getShort();
            if (fromKind == Config.ITEM.code || toKind == Config.ITEM.code) {
                return true;
            }
        }
        return false;
    }

    /** The PC's monsters as a fresh collection, at most 255 a message, then the window opened. */
    public final void open(GameService game) throws IOException {
        StandInServer.Character character = game.inWorld();
        long[] pc = this.pcOf(character);
        short slot = 0;
        boolean first = true;
        do {
            short from = slot;
            int count = 0;
            for (short at = from; at < pc.length && count < 255; at++, slot++) {
                if (pc[at] != 0) {
                    count++;
                }
            }
            int monsters = count;
            short until = slot;
            byte flags = first ? FRESH : 0;
            game.link.send(game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class), buffer -> {
                buffer.put(Config.ITEM.code);
                buffer.put(flags);
                buffer.put((byte) monsters);
                for (short at = from; at < until; at++) {
                    if (pc[at] != 0) {
                        writeMonster(buffer, character, pc[at], Config.ITEM, at);
                    }
                }
            });
            first = false;
        } while (slot < pc.length);
        System.out.println("box: " + character.name + " opens the box, " + held(pc) + " monsters");
        game.link.send(game.id(ConnectionState.IN_GAME, ClosePanelsPacket.class), buffer -> buffer.put((byte) 1));
    }

    /** One monster of the character in a slot of a collection, as the battle stand-in writes a monster. */
    public static void writeMonster(ByteBuffer buffer, StandInServer.Character character, long key, Config kind, short slot) {
        int start = buffer.position();
        Battles.writeMonster(buffer, key, character.id, character.name, Inventory.SPECIES, Battles.OWN_HP);
        buffer.put(start + CONTAINER_AT, kind.code);
        buffer.putShort(start + SLOT_AT, slot);
    }

    /**
     * The moves (PairTableWriter) between the party and the PC and between PC slots: the two slots
     * swap what they hold and the client is told where each monster stands now. A move out of
     * the slots there are, or one that would leave the party without a monster, is not made.
     */
    public final void move(GameService game, ByteBuffer message) throws IOException {
        StandInServer.Character character = game.inWorld();
        long[] party = this.server.inventory.partyOf(character);
        long[] pc = this.pcOf(character);
        int count = message.get();
        for (int i = 0; i < count; i++) {
            byte fromKind = message.get();
            short from = message.getShort();
            byte toKind = message.get();
            short to = message.getShort();
            long[] source = fromKind == Config.ITEM.code ? pc : fromKind == Config.PARTY.code ? party : null;
            long[] target = toKind == Config.ITEM.code ? pc : toKind == Config.PARTY.code ? party : null;
            if (source == null || target == null || from < 0 || to < 0 || from >= source.length || to >= target.length) {
                continue;
            }
            long moved;
            long displaced;
            synchronized (this) {
                moved = source[from];
                displaced = target[to];
                if (moved == 0 || source != target && (source == party && displaced == 0 && held(party) == 1)) {
                    continue;
                }
                source[from] = displaced;
                target[to] = moved;
            }
            System.out.println("box: " + character.name + " moves a monster from " + fromKind + "/" + from + " to " + toKind + "/" + to);
            this.moved(game, moved, toKind, to);
            if (displaced != 0) {
                this.moved(game, displaced, fromKind, from);
            }
        }
    }

    /** How many monsters the slots hold. */
    public static int held(long[] slots) {
        int held = 0;
        for (long key : slots) {
            if (key != 0) {
                held++;
            }
        }
        return held;
    }

    /** Tells the client a monster's new collection and slot (EntityStateUpdate: key, flags, code, slot). */
    public final void moved(GameService game, long key, byte kind, short slot) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, EntityStateUpdate.class), buffer -> {
            buffer.putLong(key);
            buffer.putInt(MOVED);
            buffer.put(kind);
            buffer.putShort(slot);
        });
    }
}
