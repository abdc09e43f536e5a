package app.stub;

import app.ui.AmountEvent;
import app.ui.ByteWriteOp;
import app.ui.ConnectionState;
import app.ui.EntityRemovePacket;
import app.ui.NameRecord;
import app.ui.NamedPacket;
import app.ui.NotificationAction;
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
 * side (StatusValueReader) and leaves its balance when the trade is done.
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
        } else if (type == ByteWriteOp.class && trade != null) {
            this.step(game, trade, message.get());
        } else {
            return false;
        }
        return true;
    }

    /** The trade opens on the player's side 0 with items and money (flag 1), and the partner offers its item. */
    public final void start(GameService game) throws IOException {
        this.open.put(game.inWorld().id, new Trade());
        game.link.send(game.id(ConnectionState.IN_GAME, NameRecord.class), buffer -> {
            buffer.put((byte) 1).put((byte) 0);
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
            this.open.remove(game.inWorld().id);
            this.notify(game, CANCELLED);
        }
    }

    public final void notify(GameService game, byte action) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, NotificationAction.class), buffer -> buffer.put(action));
    }

    /** The offered items leave the bag (as much as it still holds), the offered money the balance, and the partner's item comes in. */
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
        System.out.println("game: " + game.inWorld().name + " trades with " + PARTNER + ", " + holdings.money + " money left");
        game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
            buffer.put(Economy.BAG);
            Economy.writeStack(buffer, received);
        });
    }
}
