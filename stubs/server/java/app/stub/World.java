package app.stub;

import app.ui.BooleanFlagReader;
import app.ui.ByteBufferSink;
import app.ui.BytePairPacket;
import app.ui.ConnectionState;
import app.ui.DialogRequest;
import app.ui.NamedPacket;
import app.ui.PinCounterPacket;
import app.ui.SaveRecord;
import app.ui.SlotPacket;
import app.ui.StateSyncPacket;
import app.ui.Task2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the world's scripts and each character's
 * encounter counter, kept in memory for as long as the server runs. On entering the world the
 * client gets the flag that unlocks its counter (SlotPacket, flag set 10) and the counts as they
 * stand (StateSyncPacket); each wild battle (Battles) counts its species; a pin (PinCounterPacket)
 * and the reset (ByteBufferSink) change what is kept. The server command "//townmap", as the
 * game's scripts give it, runs script command 5 (Task2: the town map), whose closing the client
 * answers on the script's slot (BytePairPacket). As the client enters, its world is shown
 * (BooleanFlagReader). "//weather N" sets the weather of the player's map to the code N
 * (SaveRecord: the map's three bytes and the code, WeatherType's index). "//tutorial" runs the
 * tutorial's steps as the client reads them: the script's view command 6 (Task2, with the view's
 * command 0x9000, the set pieces' pass) and the dialog steps (DialogRequest of kind BLUE_MANA,
 * code 21, whose first argument picks the step: 495, 387, 152).
 */
public final class World {
    // The flag set and flag that unlock the counter (GameClient.getCurrentSpellBookEntry).
    // JUDGEMENT: the stand-in's characters have it unlocked from the start.
    public static final byte COUNTER_FLAGS = 10;
    public static final short COUNTER_FLAG = 770;
    // The counter kept: the one the player resets by hand (CounterKind.MANUAL, code 0).
    public static final byte COUNTER_KIND = 0;
    // Script command 5 (the town map) and the slot it is answered on.
    public static final byte TOWN_MAP = 5, TOWN_MAP_SLOT = 50;
    // The tutorial: script command 6 with its view command, the dialog kind of its steps, their
    // slot (apart from the prize corner's, whose answers Progress takes) and the arguments that pick
    // each step (DialogRequest), in order.
    public static final byte TUTORIAL_VIEW = 6, TUTORIAL_STEP_KIND = 21, TUTORIAL_SLOT = 62;
    public static final short TUTORIAL_VIEW_COMMAND = (short) 0x9000;
    public static final short[] TUTORIAL_STEPS = {495, 387, 152};

    /** One species' counts: since the last reset, in all, when last met, pinned. */
    public static final class Count {
        public int sinceReset, total;
        public long last;
        public boolean pinned;
    }

    /** A character's counter: encounters since the last reset and in all, and the counts by species. */
    public static final class Counter {
        public int sinceReset, total;
        public final Map<Short, Count> bySpecies = new TreeMap<>();
    }

    public final StandInServer server;
    // By character id.
    public final Map<Long, Counter> counters = new ConcurrentHashMap<>();
    // The town maps shown and the answers to them, by character id (the player closed the map).
    public final Map<Long, Integer> townMapsClosed = new ConcurrentHashMap<>();

    public World(StandInServer server) {
        this.server = server;
    }

    public final Counter counterOf(StandInServer.Character character) {
        return this.counters.computeIfAbsent(character.id, id -> new Counter());
    }

    /** Answers a world message; false when the type isn't one. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        StandInServer.Character character = game.inWorld();
        if (type == PinCounterPacket.class && message.get(message.position()) == COUNTER_KIND) {
            Counter counter = this.counterOf(character);
            message.get();
            short species = message.getShort();
            synchronized (counter) {
                counter.bySpecies.computeIfAbsent(species, key -> new Count()).pinned = message.get() == 1;
            }
        } else if (type == ByteBufferSink.class) {
            // The panel's reset clears the whole counter (SlotRegistry.resetCounters); pins stay.
            Counter counter = this.counterOf(character);
            synchronized (counter) {
                counter.sinceReset = 0;
                counter.total = 0;
                for (Count count : counter.bySpecies.values()) {
                    count.sinceReset = 0;
                    count.total = 0;
                }
            }
        } else if (type == BytePairPacket.class && message.get(message.position()) == TOWN_MAP_SLOT) {
            this.townMapsClosed.merge(character.id, 1, Integer::sum);
        } else if (type == NamedPacket.class && GameService.commandOf(message).trim().equals("//townmap")) {
            game.link.send(game.id(ConnectionState.IN_GAME, Task2.class),
                buffer -> buffer.put(TOWN_MAP).put(TOWN_MAP_SLOT).put((byte) 0));
        } else if (type == NamedPacket.class && GameService.commandOf(message).trim().matches("//weather \\d+")) {
            byte code = Byte.parseByte(GameService.commandOf(message).trim().substring("//weather ".length()));
            game.link.send(game.id(ConnectionState.IN_GAME, SaveRecord.class),
                buffer -> buffer.put(character.world).put(character.region).put(character.map).put(code));
        } else if (type == NamedPacket.class && GameService.commandOf(message).trim().equals("//tutorial")) {
            this.tutorial(game);
        } else {
            return false;
        }
        return true;
    }

    /** The tutorial's view command (Task2 command 6), then each of its steps as a server dialog. */
    public final void tutorial(GameService game) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, Task2.class), buffer ->
            buffer.put(TUTORIAL_VIEW).put(TUTORIAL_SLOT).put((byte) 1).putShort(TUTORIAL_VIEW_COMMAND));
        for (short step : TUTORIAL_STEPS) {
            // Slot, kind, no text, no speaker, no timeout, no arguments; then the step's arguments.
            game.link.send(game.id(ConnectionState.IN_GAME, DialogRequest.class), buffer ->
                buffer.put(TUTORIAL_SLOT).put(TUTORIAL_STEP_KIND).putInt(0).putLong(-1L).putInt(0).put((byte) 0)
                    .put((byte) 1).putShort(step));
        }
    }

    /** On entering the world: the world is shown, the flag that unlocks the counter, then its counts. */
    public final void enter(GameService game) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, BooleanFlagReader.class), buffer -> buffer.put((byte) 1));
        game.link.send(game.id(ConnectionState.IN_GAME, SlotPacket.class), buffer -> {
            buffer.put(COUNTER_FLAGS);
            buffer.putShort((short) 1);
            buffer.putShort(COUNTER_FLAG).putShort((short) 1);
        });
        this.sendCounter(game);
    }

    /** A wild battle began: the species is counted, and the client shown the counts. */
    public final void encounter(GameService game, short species) throws IOException {
        Counter counter = this.counterOf(game.inWorld());
        synchronized (counter) {
            Count count = counter.bySpecies.computeIfAbsent(species, key -> new Count());
            count.sinceReset++;
            count.total++;
            count.last = System.currentTimeMillis();
            counter.sinceReset++;
            counter.total++;
        }
        this.sendCounter(game);
    }

    /**
     * The whole counter (StateSyncPacket): its kind, a full replacement with the two totals, the
     * HUD refreshed, then each species (SavedRecord.readFrom: id, the two counts, when, pinned).
     */
    public final void sendCounter(GameService game) throws IOException {
        Counter counter = this.counterOf(game.inWorld());
        synchronized (counter) {
            game.link.send(game.id(ConnectionState.IN_GAME, StateSyncPacket.class), buffer -> {
                buffer.put(COUNTER_KIND).put((byte) 1).put((byte) 1);
                buffer.putInt(counter.sinceReset).putInt(counter.total);
                buffer.putShort((short) counter.bySpecies.size());
                for (Map.Entry<Short, Count> entry : counter.bySpecies.entrySet()) {
                    Count count = entry.getValue();
                    buffer.putShort(entry.getKey()).putInt(count.sinceReset).putInt(count.total);
                    buffer.putLong(count.last).put((byte) (count.pinned ? 1 : 0));
                }
            });
        }
    }
}
