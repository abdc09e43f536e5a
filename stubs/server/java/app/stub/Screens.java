package app.stub;

import app.ui.BooleanFieldWriter;
import app.ui.BytePairPacket;
import app.ui.ConnectionState;
import app.ui.DialogRequest;
import app.ui.DialogType;
import app.ui.EntityUpdatePacket2;
import app.ui.Config;
import app.ui.EquipSlot;
import app.ui.FlagSetPacket;
import app.ui.GameStateSnapshot;
import app.ui.MenuRequest;
import app.ui.NamedPacket;
import app.ui.SizedBytePayload;
import app.ui.SpriteTableLoader2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the screens that the game server opens on a
 * slot of its own and that the client answers there. "//soil N" opens the soil plots' dialog N
 * (DialogRequest kinds TRACKED_WINDOW, INFO_WINDOW, NOTICE_WINDOW: SeedPlantDialog, 2 and 3). A
 * dialog closed answers 0 (BytePairPacket); one planted answers the seeds (SizedBytePayload), which
 * the bag gives up: dialog 1 sends a seed and a count, dialog 2 a byte per seed (its id's last
 * three digits), dialog 3 the count chosen and then one seed per plot, as little-endian shorts.
 * The co-op team table: the HUD's menu entry asks for it (MenuRequest), and the table's button
 * joins or leaves it (BooleanFieldWriter); each answer is the table (GameStateSnapshot): TEAMS
 * team columns, and one team of the players in the world who joined.
 * "//event hunt N" and "//event pumpcat N" put the player N entries into a seasonal event
 * (XmasHuntEvent, SpecialEventInfo): its entry flags get their places in its order (global flags,
 * FlagSetPacket channel -128), and its progress flag N, from which the HUD shows its panel.
 * On entering the world the player gets its incubator, empty (EntityUpdatePacket2, Config.INCUBATOR),
 * and the uses its slots have left (SpriteTableLoader2).
 */
public final class Screens {
    // The slot each soil dialog is opened on: SOIL_SLOT + N - 1.
    public static final byte SOIL_SLOT = 72;
    public static final DialogType[] SOIL = {DialogType.TRACKED_WINDOW, DialogType.INFO_WINDOW, DialogType.NOTICE_WINDOW};

    public final StandInServer server;
    // By character id: each open screen's slot, and what the client answered on it last (null while open).
    public final Map<Long, Map<Byte, byte[]>> answers = new ConcurrentHashMap<>();

    // The co-op table's team columns, and the characters (by id) on its one team.
    public static final byte TEAMS = 2;
    // The uses each incubator slot has left.
    public static final short INCUBATOR_USES = 250;
    public final Map<Long, Boolean> teamed = new ConcurrentHashMap<>();

    public Screens(StandInServer server) {
        this.server = server;
    }

    public final Map<Byte, byte[]> answersOf(StandInServer.Character character) {
        return this.answers.computeIfAbsent(character.id, id -> new ConcurrentHashMap<>());
    }

    /** On entering the world (AuthRequest): the incubator's collection, new (flag 1) and empty. */
    public final void enter(GameService game) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class),
            buffer -> buffer.put(Config.INCUBATOR.code).put((byte) 1).put((byte) 0));
        // The uses left of each incubator slot (SpriteTableLoader2: a key and the uses).
        game.link.send(game.id(ConnectionState.IN_GAME, SpriteTableLoader2.class), buffer -> {
            buffer.put((byte) Config.INCUBATOR.cost);
            for (int i = 0; i < Config.INCUBATOR.cost; i++) {
                buffer.putLong(i + 1).putShort(INCUBATOR_USES);
            }
        });
    }

    /** Opens a screen on its command, or takes the answer on an open screen's slot; false for any other message. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        Map<Byte, byte[]> answers = this.answersOf(game.inWorld());
        if (type == BytePairPacket.class || type == SizedBytePayload.class) {
            byte slot = message.get(message.position());
            if (!answers.containsKey(slot) || answers.get(slot).length > 0) {
                return false;
            }
            message.get();
            byte[] data = new byte[type == BytePairPacket.class ? 1 : message.get() & 0xFF];
            message.get(data);
            if (type == SizedBytePayload.class) {
                this.plant(game, slot - SOIL_SLOT + 1, data);
            }
            // An empty plant (no seed chosen) is kept as the one byte 1, apart from a close (0).
            answers.put(slot, data.length == 0 ? new byte[] {1} : data);
            return true;
        }
        if (type == MenuRequest.class || type == BooleanFieldWriter.class) {
            if (type == BooleanFieldWriter.class) {
                this.teamed.put(game.inWorld().id, message.get() == 1);
            }
            for (GameService other : this.server.games) {
                if (other.inWorld() != null && (other == game || this.teamed.containsKey(other.inWorld().id))) {
                    this.sendTeams(other);
                }
            }
            return true;
        }
        if (type != NamedPacket.class) {
            return false;
        }
        String[] words = GameService.commandOf(message).trim().split("\\s+");
        if (words.length == 2 && words[0].equals("//soil") && words[1].matches("[1-3]")) {
            int dialog = Integer.parseInt(words[1]);
            byte slot = (byte) (SOIL_SLOT + dialog - 1);
            answers.put(slot, new byte[0]);
            game.link.send(game.id(ConnectionState.IN_GAME, DialogRequest.class), buffer ->
                // Slot, kind, no text, no speaker (-1), no timeout, no arguments; these kinds carry nothing more.
                buffer.put(slot).put(SOIL[dialog - 1].code).putInt(0).putLong(-1L).putInt(0).put((byte) 0));
            return true;
        }
        if (words.length == 3 && words[0].equals("//event") && words[2].matches("\\d{1,2}")
                && (words[1].equals("hunt") || words[1].equals("pumpcat"))) {
            boolean hunt = words[1].equals("hunt");
            // The event's first entry flag, its entries (rows of five) and its progress flag.
            short first = (short) (hunt ? 1045 : 800);
            int entries = (hunt ? 10 : 6) * 5;
            short progress = (short) Math.min(entries, Integer.parseInt(words[2]));
            for (int i = 0; i < entries; i++) {
                this.sendFlag(game, (short) (first + i), (short) (i + 1));
            }
            this.sendFlag(game, (short) (hunt ? 1044 : 1010), progress);
            return true;
        }
        return false;
    }

    /** Sets a global flag (FlagSetPacket: channel -128, flag id, value). */
    public final void sendFlag(GameService game, short flag, short value) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, FlagSetPacket.class),
            buffer -> buffer.put((byte) -128).putShort(flag).putShort(value));
    }

    /** Takes the seeds a soil dialog planted from the bag, and tells the client the stacks' counts. */
    public final void plant(GameService game, int dialog, byte[] data) throws IOException {
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(game.inWorld());
        ByteBuffer seeds = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (dialog == 1 && data.length == 4) {
            this.take(game, economy, holdings, seeds.getShort(), 0, seeds.getShort());
        } else if (dialog == 2) {
            for (byte seed : data) {
                this.take(game, economy, holdings, seed & 0xFF, 1000, 1);
            }
        } else if (dialog == 3 && data.length >= 2) {
            // The count chosen in the dialog's confirm: each plot's seed is taken that many times.
            short rounds = seeds.getShort();
            while (seeds.remaining() >= 2) {
                this.take(game, economy, holdings, seeds.getShort(), 0, rounds);
            }
        }
    }

    /** Takes count of the bag's first stack whose item is seed (modulo the given base, when it isn't 0). */
    public final void take(GameService game, Economy economy, Economy.Holdings holdings, int seed, int base, int count) throws IOException {
        Economy.Stack taken = null;
        synchronized (economy) {
            // The stack is found first and taken after: a stack taken whole leaves the bag.
            Economy.Stack found = null;
            for (Economy.Stack stack : holdings.bag.values()) {
                if (found == null && (base == 0 ? stack.item == seed : stack.item % base == seed)) {
                    found = stack;
                }
            }
            if (found != null) {
                taken = economy.take(holdings, found.key, count);
            }
        }
        if (taken != null) {
            economy.sendCount(game, taken);
        }
    }

    /** The co-op table (GameStateSnapshot): a new index, the rank flag, the team columns, then the one team and its members. */
    public final void sendTeams(GameService game) throws IOException {
        java.util.List<StandInServer.Character> members = new java.util.ArrayList<>();
        for (GameService other : this.server.games) {
            StandInServer.Character there = other.inWorld();
            if (there != null && this.teamed.getOrDefault(there.id, false)) {
                members.add(there);
            }
        }
        game.link.send(game.id(ConnectionState.IN_GAME, GameStateSnapshot.class), buffer -> {
            buffer.put((byte) 1).put((byte) 1).put(TEAMS);
            buffer.put((byte) (members.isEmpty() ? 0 : 1));
            if (!members.isEmpty()) {
                buffer.putLong(1L);
                ServerLink.writeString(buffer, "1");
                ServerLink.writeString(buffer, "");
                buffer.put((byte) members.size());
                for (StandInServer.Character member : members) {
                    // The member's key and its avatar (SchemaReader.readAttributes): name, two
                    // plain fields, flags, levels, then an empty slot (-1) per state slot.
                    buffer.putLong(member.id);
                    ServerLink.writeString(buffer, member.name);
                    buffer.put((byte) 0).putInt(0).put((byte) 0).put((byte) 0);
                    for (int i = 0; i < EquipSlot.STATE_SLOTS.length; i++) {
                        buffer.putShort((short) -1);
                    }
                }
            }
        });
    }

}
