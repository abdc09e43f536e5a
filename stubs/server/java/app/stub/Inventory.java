package app.stub;

import app.ui.BoardState;
import app.ui.Cell2;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.EntityStateUpdate;
import app.ui.EntityUpdatePacket2;
import app.ui.EquipSlot;
import app.ui.PairTableWriter;
import app.ui.ShortOrLongHeaderWriter;
import app.ui.SlotSync;
import app.ui.StateMessage;
import app.ui.TargetUpdateAction;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): using what a character holds, and each
 * character's party, kept in memory for as long as the server runs. An item used from the bag or
 * the hotbar (StateMessage) is spent from the bag (Economy's holdings); a dye used on a cosmetic
 * colours it; a TM used on a monster of the party teaches it its move. A cosmetic used from the
 * bag is put on (ShortOrLongHeaderWriter), and used again while worn, taken off. A character gets its party on entering the world, and a move between two of its
 * slots (PairTableWriter) swaps what the slots hold. "//setivs" (the summary's IV labels) sets a
 * party monster's IVs.
 */
public final class Inventory {
    // A new character's party: how many monsters, all of one species that the data file holds.
    // JUDGEMENT: the code gives no starting party; made up.
    public static final int START_SIZE = 2;
    public static final short SPECIES = 2;

    /** The TMs (move learners) and the move each teaches, as data/data.pak gives them to the client. */
    public static final Map<Short, Short> TM_MOVES = Map.of((short) 339, (short) 249);

    public final StandInServer server;
    /** Each character's party: the monster keys by slot, 0 for an empty slot. */
    public final Map<Long, long[]> parties = new ConcurrentHashMap<>();
    /** The four moves of each monster a TM has taught (by monster key); the others know the battle stand-in's. */
    public final Map<Long, short[]> moves = new ConcurrentHashMap<>();
    /** The PP left of each monster's four moves (by monster key); a monster not in it has full PP. */
    public final Map<Long, byte[]> pp = new ConcurrentHashMap<>();
    // EntityStateUpdate's flag for a monster's four moves, each with its PP, and the PP raises' byte.
    public static final int MOVES = 0x4;
    /** The IVs "//setivs" gave a monster (by monster key), five bits a stat as the client reads them; the others' are 0. */
    public final Map<Long, Integer> ivs = new ConcurrentHashMap<>();
    /** What each character wears (by character id): per slot code, the cosmetic's item, its sub-id and its colour. */
    public final Map<Long, Map<Byte, short[]>> worn = new ConcurrentHashMap<>();
    // EntityStateUpdate's flag for a monster's IVs (an int after the key and the flags).
    public static final int IVS = 0x200000;
    // The rank the client shows the IV labels' menu from (IvsCommand: GameGlobals.hasVersionAtLeast(8)).
    public static final byte IVS_RANK = 8;

    public Inventory(StandInServer server) {
        this.server = server;
    }

    /** The character's party; a new character's holds START_SIZE monsters. */
    public final long[] partyOf(StandInServer.Character character) {
        return this.parties.computeIfAbsent(character.id, id -> this.newSlots(Config.PARTY.cost, START_SIZE));
    }

    /** Slots for a new character: the first ones hold new monsters (random keys), the rest are empty (0). */
    public final long[] newSlots(int size, int filled) {
        long[] slots = new long[size];
        for (int slot = 0; slot < filled; slot++) {
            slots[slot] = this.server.random.nextLong() & Long.MAX_VALUE;
        }
        return slots;
    }

    /** Answers the client's item use and party messages; false when the type isn't one of these. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == StateMessage.class) {
            this.use(game, message);
        } else if (type == PairTableWriter.class) {
            this.move(game, message);
        } else if (type == ShortOrLongHeaderWriter.class && message.get(message.position() + 1) == 0) {
            this.wear(game, message);
        } else {
            return false;
        }
        return true;
    }

    /** On entering the world: the party (EntityUpdatePacket2), each monster in its slot. */
    public final void enter(GameService game) throws IOException {
        long[] party = this.partyOf(game.inWorld());
        for (short slot = 0; slot < party.length; slot++) {
            this.sendMonster(game, party, slot);
        }
    }

    /** One monster of the party in its slot, as the battle stand-in writes a monster; nothing for an empty slot. */
    public final void sendMonster(GameService game, long[] party, short slot) throws IOException {
        StandInServer.Character character = game.inWorld();
        long key = party[slot];
        if (key == 0) {
            return;
        }
        game.link.send(game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class), buffer -> {
            buffer.put(Config.PARTY.code);
            buffer.put((byte) 0);
            buffer.put((byte) 1);
            int start = buffer.position();
            Battles.writeMonster(buffer, key, character.id, character.name, SPECIES, Battles.OWN_HP);
            // The slot follows the key, two bytes, the owner's two keys and the container's code.
            buffer.putShort(start + 27, slot);
            // The four moves lie 65 bytes before the monster's end (its fixed tail after them).
            short[] known = this.moves.get(key);
            for (int i = 0; known != null && i < known.length; i++) {
                buffer.putShort(buffer.position() - 65 + 2 * i, known[i]);
            }
            // Their PP follow them.
            byte[] left = this.ppOf(key);
            for (int i = 0; i < left.length; i++) {
                buffer.put(buffer.position() - 57 + i, left[i]);
            }
            // The IVs lie 24 bytes before the monster's end.
            buffer.putInt(buffer.position() - 24, this.ivs.getOrDefault(key, 0));
        });
    }

    /** The monster's four moves: those a TM taught it, else the battle stand-in's one. */
    public final short[] movesOf(long key) {
        return this.moves.getOrDefault(key, new short[] {Battles.MOVE, 0, 0, 0});
    }

    /** The PP left of the monster's four moves, full (Battles.FULL_PP) until one is used. */
    public final byte[] ppOf(long key) {
        return this.pp.computeIfAbsent(key, k -> {
            short[] known = this.movesOf(k);
            byte[] full = new byte[known.length];
            for (int i = 0; i < known.length; i++) {
                full[i] = Battles.FULL_PP.getOrDefault(known[i], (byte) 0);
            }
            return full;
        });
    }

    /**
     * One use of the monster's move (in a battle or contest): the slot that holds it loses a PP,
     * and the client is told. False, and nothing spent, when the monster doesn't know the move or
     * has no PP left for it.
     */
    public final boolean spendPp(GameService game, long key, short move) throws IOException {
        short[] known = this.movesOf(key);
        byte[] left = this.ppOf(key);
        for (int i = 0; i < known.length; i++) {
            if (move != 0 && known[i] == move && left[i] > 0) {
                left[i]--;
                this.sendPp(game, key);
                return true;
            }
        }
        return false;
    }

    /** The monster's PP back to full, and the client told. */
    public final void restorePp(GameService game, long key) throws IOException {
        this.pp.remove(key);
        this.sendPp(game, key);
    }

    /** Tells the client a monster's moves and their PP left (EntityStateUpdate: its key, the moves flag, each move and its PP, no PP raises). */
    public final void sendPp(GameService game, long key) throws IOException {
        short[] known = this.movesOf(key);
        byte[] left = this.ppOf(key);
        game.link.send(game.id(ConnectionState.IN_GAME, EntityStateUpdate.class), buffer -> {
            buffer.putLong(key);
            buffer.putInt(MOVES);
            for (int i = 0; i < known.length; i++) {
                buffer.putShort(known[i]).put(left[i]);
            }
            buffer.put((byte) 0);
        });
    }

    /**
     * "//setivs SLOT" and one IV a stat, 0 to 31 (the staff command the summary's IV labels send,
     * IvsCommand), from an account of IVS_RANK or more: the party monster in the slot takes them,
     * and the client is told (EntityStateUpdate: its key, the IV flag, the packed IVs). False for
     * any other line, or a lower account's (chat refuses it as a staff command); a slot that holds
     * no monster changes nothing.
     */
    public final boolean command(GameService game, String text) throws IOException {
        if (!text.matches("//setivs( \\d{1,4}){" + (1 + Cell2.VALUES.length) + "}") || game.account == null || game.account.rank < IVS_RANK) {
            return false;
        }
        String[] words = text.split(" ");
        long[] party = this.partyOf(game.inWorld());
        int slot = Integer.parseInt(words[1]);
        long key = slot >= 0 && slot < party.length ? party[slot] : 0;
        if (key == 0) {
            return true;
        }
        int packed = 0;
        for (Cell2 cell : Cell2.VALUES) {
            packed |= Math.max(0, Math.min(31, Integer.parseInt(words[2 + cell.index]))) << 5 * cell.index;
        }
        int ivs = packed;
        this.ivs.put(key, ivs);
        game.link.send(game.id(ConnectionState.IN_GAME, EntityStateUpdate.class), buffer -> {
            buffer.putLong(key);
            buffer.putInt(IVS);
            buffer.putInt(ivs);
        });
        return true;
    }

    /**
     * Moves between party slots (PairTableWriter: a count, then per move the container code and
     * slot it leaves and those it goes to): the two slots swap what they hold, and the client is
     * sent both again. A move out of the party or out of its slots is not made.
     */
    public final void move(GameService game, ByteBuffer message) throws IOException {
        long[] party = this.partyOf(game.inWorld());
        int count = message.get();
        for (int i = 0; i < count; i++) {
            byte fromKind = message.get();
            short from = message.getShort();
            byte toKind = message.get();
            short to = message.getShort();
            if (fromKind != Config.PARTY.code || toKind != Config.PARTY.code
                || from < 0 || to < 0 || from >= party.length || to >= party.length) {
                continue;
            }
            synchronized (party) {
                long moved = party[from];
                party[from] = party[to];
                party[to] = moved;
            }
            this.sendMonster(game, party, from);
            this.sendMonster(game, party, to);
        }
    }

    /**
     * An item used (StateMessage: the item's code, the target stack's key, amount, the colour and
     * flags): one of the bag's fullest stack of that item is spent. Used on another stack of the
     * bag with a colour (a dye on a cosmetic), that stack takes the colour and is sent again
     * (SlotSync). JUDGEMENT: the stand-in knows no item's effect beyond that, so using an item
     * spends it; an item the bag doesn't hold is not used.
     */
    public final void use(GameService game, ByteBuffer message) throws IOException {
        short item = message.getShort();
        long target = message.getLong();
        message.getShort();
        byte colour = message.get();
        if (this.takeOff(game, item)) {
            return;
        }
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(game.inWorld());
        Economy.Stack fullest = null;
        Economy.Stack dyed = null;
        synchronized (economy) {
            for (Economy.Stack stack : holdings.bag.values()) {
                if (stack.item == item && (fullest == null || stack.count > fullest.count)) {
                    fullest = stack;
                }
            }
            if (fullest != null && target != 0 && target != fullest.key && colour >= 0 && holdings.bag.containsKey(target)) {
                dyed = holdings.bag.get(target);
                dyed.colour = colour;
            }
        }
        if (fullest == null) {
            return;
        }
        // A TM used on a monster of the party (its move slot in the colour's place) teaches its move there.
        long[] party = this.partyOf(game.inWorld());
        if (TM_MOVES.containsKey(item) && colour >= 0 && colour < 4 && java.util.Arrays.stream(party).anyMatch(key -> key == target)) {
            this.moves.computeIfAbsent(target, key -> new short[] {Battles.MOVE, 0, 0, 0})[colour] = TM_MOVES.get(item);
            this.ppOf(target)[colour] = Battles.FULL_PP.get(TM_MOVES.get(item));
            for (short slot = 0; slot < party.length; slot++) {
                if (party[slot] == target) {
                    this.sendMonster(game, party, slot);
                }
            }
        }
        if (dyed != null) {
            Economy.Stack stack = dyed;
            game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
                buffer.put(Economy.BAG);
                Economy.writeStack(buffer, stack);
            });
        }
        economy.sendCount(game, economy.take(holdings, fullest.key, 1));
    }

    /**
     * A cosmetic of the bag put on (ShortOrLongHeaderWriter with a key: the slot's code, 0, the
     * stack's key, a tail byte): the slot takes the cosmetic's sub-id and the stack's colour, which
     * GameHandler compares to tell that it is worn, and each player in the world is told. A key the
     * bag doesn't hold changes nothing.
     */
    public final void wear(GameService game, ByteBuffer message) throws IOException {
        byte slot = message.get();
        message.get();
        long key = message.getLong();
        message.get();
        StandInServer.Character character = game.inWorld();
        Economy.Stack stack;
        synchronized (this.server.economy) {
            stack = this.server.economy.of(character).bag.get(key);
        }
        if (stack == null || slot < 0 || slot >= EquipSlot.ALL.length) {
            return;
        }
        short[] look = {stack.item, subIdOf(slot, stack.item), stack.colour};
        this.worn.computeIfAbsent(character.id, id -> new ConcurrentHashMap<>()).put(slot, look);
        this.showLook(character, slot, look[1], (byte) look[2]);
    }

    /**
     * A worn cosmetic used again (the StateMessage GameHandler sends once the slot holds it) is
     * taken off: the slot goes back to its default, and the cosmetic stays in the bag. False when
     * the character wears no item of that code.
     */
    public final boolean takeOff(GameService game, short item) throws IOException {
        StandInServer.Character character = game.inWorld();
        Map<Byte, short[]> looks = this.worn.getOrDefault(character.id, Map.of());
        for (byte slot : looks.keySet()) {
            if (looks.get(slot)[0] == item) {
                looks.remove(slot);
                this.showLook(character, slot, BoardState.DEFAULTS[slot], (byte) 0);
                return true;
            }
        }
        return false;
    }

    /**
     * Tells each player in the world, the character's own client among them, one slot of the
     * character's look (TargetUpdateAction: the character's key, the slot, the value, the colour,
     * flag 0), which the client applies to its player or to that player's entity.
     */
    public final void showLook(StandInServer.Character character, byte slot, short value, byte colour) throws IOException {
        for (GameService other : this.server.games) {
            if (other.inWorld() != null) {
                other.link.send(other.id(ConnectionState.IN_GAME, TargetUpdateAction.class), buffer -> {
                    buffer.putLong(character.id).put(slot).putShort(value).put(colour).put((byte) 0);
                });
            }
        }
    }

    /** A cosmetic's sub-id in its slot: its item id as TileSlotTable.resolveId makes it, turned round. */
    public static short subIdOf(byte slot, short item) {
        return (short) (slot == EquipSlot.HAT.code && item >= 4576 ? item - 4320 : item - 2000 - slot * 256);
    }

    /**
     * The character's worn slots in a slot map, after its rank (SchemaReader.readSlotMap): the mask,
     * then in slot order each sub-id (10 bits) and colour (6 bits) packed, no flag bytes.
     */
    public final void writeLook(ByteBuffer buffer, StandInServer.Character character) {
        Map<Byte, short[]> looks = new java.util.TreeMap<>(this.worn.getOrDefault(character.id, Map.of()));
        short mask = 0;
        for (byte slot : looks.keySet()) {
            mask |= 1 << slot;
        }
        buffer.putShort(mask);
        for (short[] look : looks.values()) {
            buffer.putShort((short) (look[1] & 0x3FF | look[2] << 10));
        }
    }
}
