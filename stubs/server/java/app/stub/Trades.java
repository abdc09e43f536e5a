package app.stub;

import app.ui.AmountEvent;
import app.ui.ByteWriteOp;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.EntityRemovePacket;
import app.ui.NameRecord;
import app.ui.NamedPacket;
import app.ui.NotificationAction;
import app.ui.PairTableWriter;
import app.ui.SetTilePacket;
import app.ui.SlotSync;
import app.ui.StatusValueReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): trading. The server command "//trade" starts a
 * trade (NameRecord) with a partner that the stand-in plays, as the server would pair two players.
 * JUDGEMENT: the harness runs one session, so the partner is made up: it offers one item, gets
 * ready when the player is ready and confirms when the player confirms. The player offers items
 * of its bag (EntityRemovePacket); confirmed on both sides, they leave the bag and the partner's
 * item comes into it. The player's money offer (AmountEvent), at most its balance, is told to its
 * side (StatusValueReader) and leaves its balance when the trade is done. A monster of the party
 * moved into a slot of the trade's party (PairTableWriter, to Config.ARENA) is offered: it leaves
 * the party's slots for the trade's (EntityStateUpdate, as Boxes tells a move), may be moved back,
 * goes back to the party when the trade is cancelled and is gone when the trade is done.
 */
public final class Trades {
    public static final String PARTNER = "Wren";
    // The partner's offer: item id and count (an id the client's item table holds).
    public static final short PARTNER_ITEM = 1003, PARTNER_COUNT = 1;
    // NotificationAction's byte: the mode code in bits 2 to 4, the side plus one in the low bits.
    public static final byte DONE = 1 << 2, CANCELLED = 2 << 2, CONFIRMED = 3 << 2, READY = 4 << 2;
    public static final byte PARTNER_SIDE = 1;

    /** One open trade: the player's offer by slot (the bag stack's key and how many), and its money. */
    public static final class Trade {
        public final long[] keys = new long[6];
        public final short[] counts = new short[6];
        /** The monsters offered, by slot of the trade's party (0: none). */
        public final long[] monsters = new long[6];
        public int money;
        public boolean ready;
    }

    public final StandInServer server;
    /** The open trades, by the trading character's id. */
    public final Map<Long, Trade> open = new ConcurrentHashMap<>();

    public Trades(StandInServer server) {
        this.server = server;
    }

    /** Takes "//trade" and the trade's messages; false for a message that is none of these. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        long self = game.inWorld().id;
        Trade trade = this.open.get(self);
        if (type == NamedPacket.class && GameService.commandOf(message).equals("//trade")) {
            if (trade == null) {
                this.start(game);
            }
        } else if (type == EntityRemovePacket.class && trade != null) {
            this.offer(game, trade, message.getShort(), message.getLong(), message.getShort());
        } else if (type == AmountEvent.class && trade != null) {
            this.offerMoney(game, trade, message.getInt());
        } else if (type == PairTableWriter.class && trade != null && touchesTrade(message.duplicate().order(message.order()))) {
            this.moveMonsters(game, trade, message);
        } else if (type == ByteWriteOp.class && trade != null) {
            this.step(game, trade, message.get());
        } else {
            return false;
        }
        return true;
    }

    /** The trade opens on the player's side 0 with monsters (flag 2), items and money (flag 1), and the partner offers its item. */
    public final void start(GameService game) throws IOException {
        this.open.put(game.inWorld().id, new Trade());
        game.link.send(game.id(ConnectionState.IN_GAME, NameRecord.class), buffer -> {
            buffer.put((byte) 3).put((byte) 0);
            ServerLink.writeString(buffer, PARTNER);
        });
        this.sendOffer(game, PARTNER_SIDE, (short) 0, 0L, PARTNER_ITEM, PARTNER_COUNT);
    }

    /** An offer slot as SetTilePacket reads it: side, slot, the stack's key, item id, count, flags. */
    public final void sendOffer(GameService game, byte side, short slot, long key, short item, short count) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, SetTilePacket.class), buffer -> {
            buffer.put(side).putShort(slot).putLong(key).putShort(item).putShort(count).put((byte) 0);
        });
    }

    /** Offers count of a bag stack in a slot, while the player isn't ready; a stack it doesn't hold is no offer. */
    public final void offer(GameService game, Trade trade, short slot, long key, short count) throws IOException {
        Economy.Stack stack = this.server.economy.of(game.inWorld()).bag.get(key);
        if (trade.ready || slot < 0 || slot >= trade.keys.length || stack == null || count <= 0 || count > stack.count) {
            return;
        }
        trade.keys[slot] = key;
        trade.counts[slot] = count;
        this.sendOffer(game, (byte) 0, slot, key, stack.item, count);
    }

    /** Offers money while the player isn't ready, at most its balance; its side is told the offer that stands. */
    public final void offerMoney(GameService game, Trade trade, int amount) throws IOException {
        if (!trade.ready && amount >= 0 && amount <= this.server.economy.of(game.inWorld()).money) {
            trade.money = amount;
        }
        game.link.send(game.id(ConnectionState.IN_GAME, StatusValueReader.class), buffer -> buffer.put((byte) 0).putInt(trade.money));
    }

    /** Whether any of the moves (count, then per move the code and slot left and gone to) is from or to the trade's party. */
    public static boolean touchesTrade(ByteBuffer message) {
        int count = message.get();
        boolean touches = false;
        for (int i = 0; i < count; i++) {
            touches |= message.get() == Config.ARENA.code;
            message.getShort();
            touches |= message.get() == Config.ARENA.code;
            message.getShort();
        }
        return touches;
    }

    /**
     * Moves between the party and the trade's party while the player isn't ready: a party monster
     * into a free trade slot is offered, an offered one into a free party slot is taken back. A
     * move that would leave the party without a monster, or any other, is not made.
     */
    public final void moveMonsters(GameService game, Trade trade, ByteBuffer message) throws IOException {
        long[] party = this.server.inventory.partyOf(game.inWorld());
        int count = message.get();
        for (int i = 0; i < count; i++) {
            byte fromKind = message.get();
            short from = message.getShort();
            byte toKind = message.get();
            short to = message.getShort();
            long[] source = fromKind == Config.PARTY.code ? party : fromKind == Config.ARENA.code ? trade.monsters : null;
            long[] target = toKind == Config.PARTY.code ? party : toKind == Config.ARENA.code ? trade.monsters : null;
            if (trade.ready || source == null || target == null || source == target
                || from < 0 || to < 0 || from >= source.length || to >= target.length) {
                continue;
            }
            long moved;
            synchronized (party) {
                moved = source[from];
                if (moved == 0 || target[to] != 0 || source == party && Boxes.held(party) == 1) {
                    continue;
                }
                source[from] = 0;
                target[to] = moved;
            }
            System.out.println("trade: " + game.inWorld().name + " moves a monster from " + fromKind + "/" + from + " to " + toKind + "/" + to);
            this.server.boxes.moved(game, moved, toKind, to);
        }
    }

    /** The offered monsters go back to the party's free slots, and the client is told where. */
    public final void giveBack(GameService game, Trade trade) throws IOException {
        long[] party = this.server.inventory.partyOf(game.inWorld());
        for (int i = 0; i < trade.monsters.length; i++) {
            short slot = -1;
            synchronized (party) {
                for (short at = 0; at < party.length && trade.monsters[i] != 0; at++) {
                    if (party[at] == 0) {
                        party[at] = trade.monsters[i];
                        trade.monsters[i] = 0;
                        slot = at;
                        break;
                    }
                }
            }
            if (slot >= 0) {
                this.server.boxes.moved(game, party[slot], Config.PARTY.code, slot);
            }
        }
    }

    /**
     * ByteWriteOp: 1 the player is ready (the partner gets ready too), 2 the player confirms (the
     * partner confirms, and the items change hands), 0 the player leaves the trade.
     */
    public final void step(GameService game, Trade trade, byte step) throws IOException {
        if (step == 1) {
            trade.ready = true;
            this.notify(game, (byte) (READY | PARTNER_SIDE + 1));
        } else if (step == 2 && trade.ready) {
            this.notify(game, (byte) (CONFIRMED | PARTNER_SIDE + 1));
            this.exchange(game, trade);
            this.open.remove(game.inWorld().id);
            this.notify(game, DONE);
        } else if (step == 0) {
            this.giveBack(game, trade);
            this.open.remove(game.inWorld().id);
            this.notify(game, CANCELLED);
        }
    }

    public final void notify(GameService game, byte action) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, NotificationAction.class), buffer -> buffer.put(action));
    }

    /**
     * The offered items leave the bag (as much as it still holds), the offered money the balance,
     * and the partner's item comes in. The offered monsters have left the party's slots already;
     * the client drops them with the trade's party as the trade ends.
     */
    public final void exchange(GameService game, Trade trade) throws IOException {
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(game.inWorld());
        for (int i = 0; i < trade.keys.length; i++) {
            Economy.Stack stack = trade.counts[i] > 0 ? economy.take(holdings, trade.keys[i], trade.counts[i]) : null;
            if (stack != null) {
                economy.sendCount(game, stack);
            }
        }
        Economy.Stack received;
        synchronized (economy) {
            received = new Economy.Stack(economy.nextKey++, PARTNER_ITEM, PARTNER_COUNT);
            holdings.bag.put(received.key, received);
            holdings.money -= Math.min(trade.money, holdings.money);
        }
        if (trade.money > 0) {
            economy.sendMoney(game, holdings);
        }
        System.out.println("game: " + game.inWorld().name + " trades with " + PARTNER + ", " + holdings.money + " money left, "
            + Boxes.held(trade.monsters) + " monsters given");
        game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
            buffer.put(Economy.BAG);
            Economy.writeStack(buffer, received);
        });
    }
}
