package app.stub;

import app.ui.ByteIndexedRecord;
import app.ui.BytePairPacket;
import app.ui.Config;
import app.ui.ConfigPacket;
import app.ui.ConnectionState;
import app.ui.DialogRequest;
import app.ui.EntityUpdatePacket2;
import app.ui.FlagSetPacket;
import app.ui.NamedPacket;
import app.ui.PlayerStatsPacket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): each character's dex, achievements and prize
 * corner coins, kept in memory for as long as the server runs. On entering the world the client
 * gets its dex table (ConfigPacket: its party's species seen and caught; a battle's opponent is
 * seen after it, and caught when caught, Battles), and the achievements' flags (FlagSetPacket) and stages
 * (PlayerStatsPacket) that its 7900 window shows. Two server commands, as the game's scripts give
 * them: "//achieve KIND" grants an achievement (again: its next stage), and "//prizes" opens the
 * prize corner (DialogRequest UI_BATCH), where the player's choice (BytePairPacket) is paid in
 * coins and the prize, a monster, joins the party and the dex (ByteIndexedRecord).
 */
public final class Progress {
    // The achievements data/data.pak defines (section 8): kind, then the flag (channel, id) that
    // unlocks it. JUDGEMENT: the code names no achievement; these are made up, as the data's.
    public static final byte[] KINDS = {0, 5};
    public static final byte FLAG_CHANNEL = 0;
    public static final short[] FLAGS = {2192, 2193};
    // The prize corner: its dialog slot and texts, the prizes (species that data/data.pak holds)
    // and their prices. JUDGEMENT: the code gives no prizes, prices or first balance; made up.
    public static final byte PRIZE_SLOT = 60;
    public static final int PRIZE_TEXT = 1020, TOO_FEW_COINS = 1021, PARTY_FULL = 1022;
    public static final short[] PRIZES = {1, 2}, PRICES = {300, 900};
    public static final int FIRST_COINS = 1000;
    // The dex groups: 1 what the player has seen (the trainer card counts it), 2 what it has caught
    // (BattleEnemyPanel's stronger mark). JUDGEMENT: group 0, which the code reads for evolution
    // links that no data gives, stays empty.
    public static final byte SEEN = 1, CAUGHT = 2, DEX_GROUPS = 3;
    public static final short PRIZE_HP = 20;

    /** What one character has: its dex groups, achievement stages by kind, and coins. */
    public static final class Record {
        public final BitSet[] dex = {new BitSet(), new BitSet(), new BitSet()};
        public final Map<Byte, Short> stages = new TreeMap<>();
        public int coins = FIRST_COINS;

        {
            // A new character's party is of one species (Inventory.SPECIES): seen and caught.
            this.dex[SEEN].set(Inventory.SPECIES);
            this.dex[CAUGHT].set(Inventory.SPECIES);
        }
    }

    public final StandInServer server;
    public final Map<Long, Record> records = new ConcurrentHashMap<>();

    public Progress(StandInServer server) {
        this.server = server;
    }

    public final Record of(StandInServer.Character character) {
        return this.records.computeIfAbsent(character.id, id -> new Record());
    }

    /** Takes the commands and the prize corner's answer; false for a message that is none of these. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == BytePairPacket.class && message.get(message.position()) == PRIZE_SLOT) {
            message.get();
            this.exchange(game, message.get());
            return true;
        }
        if (type != NamedPacket.class) {
            return false;
        }
        String[] words = GameService.commandOf(message).trim().split("\\s+");
        if (words[0].equals("//prizes")) {
            this.openPrizeCorner(game);
        } else if (words[0].equals("//achieve") && words.length == 2 && words[1].matches("-?\\d{1,3}")) {
            this.achieve(game, Byte.parseByte(words[1]));
        } else {
            return false;
        }
        return true;
    }

    /** On entering the world: the flags of the achievements the character has, then their stages. */
    public final void enter(GameService game) throws IOException {
        Record record = this.of(game.inWorld());
        for (int i = 0; i < KINDS.length; i++) {
            if (record.stages.containsKey(KINDS[i])) {
                this.sendFlag(game, FLAGS[i]);
            }
        }
        this.sendStages(game, record);
    }

    /** The dex table (ConfigPacket): the count of groups, each a length and its bits (bit n of the bytes, index n). */
    public final void sendDex(GameService game) throws IOException {
        Record record = this.of(game.inWorld());
        game.link.send(game.id(ConnectionState.READY, ConfigPacket.class), buffer -> {
            buffer.put(DEX_GROUPS);
            for (BitSet group : record.dex) {
                byte[] bits = group.toByteArray();
                buffer.putShort((short) bits.length);
                buffer.put(bits);
            }
        });
    }

    /** Marks a species in a dex group and tells the client (ByteIndexedRecord: group, index, no slot). */
    public final void register(GameService game, byte group, short species) throws IOException {
        this.of(game.inWorld()).dex[group].set(species);
        game.link.send(game.id(ConnectionState.IN_GAME, ByteIndexedRecord.class),
            buffer -> buffer.put(group).putShort(species).put((byte) -1));
    }

    /** Grants an achievement, or its next stage; a kind the data doesn't define is no achievement. */
    public final void achieve(GameService game, byte kind) throws IOException {
        Record record = this.of(game.inWorld());
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i] == kind) {
                record.stages.merge(kind, (short) 1, (a, b) -> (short) (a + b));
                this.sendFlag(game, FLAGS[i]);
                this.sendStages(game, record);
            }
        }
    }

    /** Sets one achievement flag (FlagSetPacket: channel, flag id, value). */
    public final void sendFlag(GameService game, short flag) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, FlagSetPacket.class),
            buffer -> buffer.put(FLAG_CHANNEL).putShort(flag).putShort((short) 1));
    }

    /** The stages of all achievements the character has (PlayerStatsPacket: kind, expiry 0 for none, stage). */
    public final void sendStages(GameService game, Record record) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, PlayerStatsPacket.class), buffer -> {
            buffer.put((byte) record.stages.size());
            for (Map.Entry<Byte, Short> stage : record.stages.entrySet()) {
                buffer.put(stage.getKey()).putInt(0).putShort(stage.getValue());
            }
        });
    }

    /** The prize corner (DialogRequest UI_BATCH, code 28): the header as GameService.say writes it, the prizes, the prices. */
    public final void openPrizeCorner(GameService game) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, DialogRequest.class), buffer -> {
            buffer.put(PRIZE_SLOT).put((byte) 28).putInt(PRIZE_TEXT).putLong(-1L).putInt(0).put((byte) 0);
            buffer.put((byte) PRIZES.length);
            for (short prize : PRIZES) {
                buffer.putShort(prize);
            }
            buffer.put((byte) PRICES.length);
            for (short price : PRICES) {
                buffer.putShort(price);
            }
        });
    }

    /**
     * The player's choice in the prize corner, 1-based (one past the last closes it): with coins
     * enough, the price is paid and the prize joins the party (EntityUpdatePacket2) and the dex as seen
     * and caught; else a line
     * says the coins are too few.
     */
    public final void exchange(GameService game, byte choice) throws IOException {
        if (choice < 1 || choice > PRIZES.length) {
            return;
        }
        StandInServer.Character character = game.inWorld();
        Record record = this.of(character);
        short price = PRICES[choice - 1];
        if (record.coins < price) {
            game.say((byte) (PRIZE_SLOT + 1), GameService.CODE_LINE, TOO_FEW_COINS);
            return;
        }
        long[] party = this.server.inventory.partyOf(character);
        int free = 0;
        while (free < party.length && party[free] != 0) {
            free++;
        }
        if (free == party.length) {
            game.say((byte) (PRIZE_SLOT + 1), GameService.CODE_LINE, PARTY_FULL);
            return;
        }
        short slot = (short) free;
        record.coins -= price;
        long key = this.server.random.nextLong() & Long.MAX_VALUE;
        party[slot] = key;
        game.link.send(game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class), buffer -> {
            buffer.put(Config.PARTY.code);
            buffer.put((byte) 0);
            buffer.put((byte) 1);
            int start = buffer.position();
            Battles.writeMonster(buffer, key, character.id, character.name, PRIZES[choice - 1], PRIZE_HP);
            // Into the party's first free slot, as Inventory places its monsters.
            buffer.putShort(start + 27, slot);
        });
        this.register(game, SEEN, PRIZES[choice - 1]);
        this.register(game, CAUGHT, PRIZES[choice - 1]);
        System.out.println("game: " + character.name + " takes prize " + PRIZES[choice - 1] + ", " + record.coins + " coins left");
    }
}
