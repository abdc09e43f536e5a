package app.stub;

import app.ui.ConnectionState;
import app.ui.NamedPacket;
import app.ui.ShopTradeRequest;
import app.ui.SlotSync;
import app.ui.StreamState2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Part of the stand-in server (see StandInServer): the NPC shop. The server command "//shop" (the
 * stand-in's shopkeeper, as a script would open it) opens an exchange shop (StreamState2, currency
 * DELTA): each stocked item costs other items. A buy (ShopTradeRequest, tab 0) takes the cost from
 * the character's bag (Economy's holdings) and puts the bought items in it; its sell tab (tab 1)
 * takes back the stocked items that have a sell price, paid in other items.
 */
public final class Shops {
    // The stock, made up: item id, then the item it costs and how many of it (ids the client's item table holds).
    public static final short[][] STOCK = {{1003, 1001, 1}, {1001, 1003, 2}};
    // What the shop gives for a stocked item sold to it, made up the same way: item id, the item it pays and how many.
    public static final short[][] SELL = {{1001, 1003, 1}, {1003, 1000, 1}};
    // StreamState2's currency code (DELTA) and flag bits (the action enabled, selling enabled, the sell tab).
    public static final byte DELTA = 3, FLAGS = 1 | 2 | 4;

    public final StandInServer server;

    public Shops(StandInServer server) {
        this.server = server;
    }

    /** Takes "//shop", "//broker" and a buy; false for a message that is none of these. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == NamedPacket.class && GameService.commandOf(message).equals("//shop")) {
            this.open(game);
        } else if (type == NamedPacket.class && GameService.commandOf(message).equals("//broker")) {
            // The market's broker, met here as the shopkeeper is: the chat path never reaches Market.
            this.server.market.open(game);
        } else if (type == ShopTradeRequest.class) {
            this.trade(game, message.get(), message.getShort(), message.getInt());
        } else {
            return false;
        }
        return true;
    }

    /**
     * The shop as StreamState2 reads it: currency, flags, bag items (SEND, 0), then each stocked
     * item with its cost, and (the sell tab's flag) each item the shop takes back with its price.
     */
    public final void open(GameService game) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, StreamState2.class), buffer -> {
            buffer.put(DELTA).put(FLAGS).put((byte) 0);
            buffer.putShort((short) STOCK.length);
            for (short[] offer : STOCK) {
                // Item, bundle of one, at most 99 a buy, one cost item and its count.
                buffer.putShort(offer[0]).putShort((short) 1).putShort((short) 99);
                buffer.put((byte) 1).putShort(offer[1]).putShort(offer[2]);
            }
            buffer.putShort((short) SELL.length);
            for (short[] price : SELL) {
                buffer.putShort(price[0]).putShort(price[1]).putShort(price[2]);
            }
        });
    }

    /**
     * Buys (tab 0) count of a stocked item when the bag holds its cost that many times over, or
     * sells (tab 1) count of an item the shop takes back when the bag holds them: what is paid
     * leaves the bag's stacks of it, first stack first, and what is got comes as a new stack.
     */
    public final void trade(GameService game, byte tab, short item, int count) throws IOException {
        short[] offer = null;
        for (short[] listed : tab == 0 ? STOCK : tab == 1 ? SELL : new short[0][]) {
            offer = listed[0] == item ? listed : offer;
        }
        if (offer == null || count <= 0) {
            return;
        }
        short paidItem = tab == 0 ? offer[1] : item, gotItem = tab == 0 ? item : offer[1];
        int cost = tab == 0 ? offer[2] * count : count, got = tab == 0 ? count : offer[2] * count;
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(game.inWorld());
        java.util.List<Economy.Stack> paid = new java.util.ArrayList<>();
        Economy.Stack bought;
        synchronized (economy) {
            int held = 0;
            for (Economy.Stack stack : holdings.bag.values()) {
                held += stack.item == paidItem ? stack.count : 0;
            }
            if (held < cost) {
                return;
            }
            for (Economy.Stack stack : holdings.bag.values().toArray(new Economy.Stack[0])) {
                if (stack.item == paidItem && cost > 0) {
                    int taken = Math.min(cost, stack.count);
                    cost -= taken;
                    paid.add(economy.take(holdings, stack.key, taken));
                }
            }
            bought = new Economy.Stack(economy.nextKey++, gotItem, (short) got);
            holdings.bag.put(bought.key, bought);
        }
        for (Economy.Stack stack : paid) {
            economy.sendCount(game, stack);
        }
        game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
            buffer.put(Economy.BAG);
            Economy.writeStack(buffer, bought);
        });
    }
}
