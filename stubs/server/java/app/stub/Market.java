package app.stub;

import app.ui.BlendFactor;
import app.ui.ConnectionState;
import app.ui.EntryBlock;
import app.ui.ListingAction;
import app.ui.PurchasePacket;
import app.ui.ResourceParser;
import app.ui.SlotSync;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Part of the stand-in server (see StandInServer): the global market (broker), kept in memory for
 * as long as the server runs. A search of the item listings (EntryBlock) answers a page of them
 * (ResourceParser); buying from a listing (ListingAction for one, PurchasePacket for several)
 * takes that many from it into the buyer's bag (Economy's holdings).
 */
public final class Market {
    /** Listings per page, as the broker's table shows them. */
    public static final int PAGE = 10;
    /** How long a listing runs (seconds). */
    public static final int RUNS = 7 * 24 * 3600;
    // The market's first listing: item, count and price each. JUDGEMENT: the code gives no
    // listings; made up (an item the client's item table holds).
    public static final short FIRST_ITEM = 1003, FIRST_COUNT = 3;
    public static final int FIRST_PRICE = 120;

    public static final class Listing {
        public final long key;
        public final short item;
        public short count;
        public final int price, start, end;

        public Listing(long key, short item, short count, int price, int start) {
            this.key = key;
            this.item = item;
            this.count = count;
            this.price = price;
            this.start = start;
            this.end = start + RUNS;
        }
    }

    public final StandInServer server;
    public final List<Listing> listings = new ArrayList<>();

    public Market(StandInServer server) {
        this.server = server;
        // The server's own random source isn't made yet: the listing key comes from the thread's.
        this.listings.add(new Listing(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE, FIRST_ITEM, FIRST_COUNT, FIRST_PRICE,
            (int) (System.currentTimeMillis() / 1000L)));
    }

    /** Answers the client's market messages; false when the type isn't one of these. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type == EntryBlock.class) {
            byte token = message.get();
            byte mode = message.get();
            message.get();
            this.search(game, token, mode, message.getShort());
        } else if (type == ListingAction.class || type == PurchasePacket.class) {
            this.buy(game, message.getLong(), message.getShort());
        } else {
            return false;
        }
        return true;
    }

    /**
     * A page of the item listings (ResourceParser: the request's token, the kind, the page, the
     * listings' total; each listing as its key, kind ITEM, price, start and end time, count and
     * item; no average prices). The stand-in lists items only: a search of another kind finds none.
     */
    public final void search(GameService game, byte token, byte mode, short page) throws IOException {
        List<Listing> shown = new ArrayList<>();
        int total = 0;
        if (mode == BlendFactor.ITEM.flag) {
            synchronized (this) {
                total = this.listings.size();
                int from = Math.min(total, Math.max(0, page) * PAGE);
                shown.addAll(this.listings.subList(from, Math.min(total, from + PAGE)));
            }
        }
        int found = total;
        game.link.send(game.id(ConnectionState.IN_GAME, ResourceParser.class), buffer -> {
            buffer.put(token);
            buffer.put(mode);
            buffer.putShort(page);
            buffer.putInt(found);
            buffer.put((byte) shown.size());
            for (Listing listing : shown) {
                buffer.putLong(listing.key);
                buffer.put(BlendFactor.ITEM.flag);
                buffer.putInt(listing.price);
                buffer.putInt(listing.start);
                buffer.putInt(listing.end);
                buffer.putShort(listing.count);
                buffer.putShort(listing.item);
                buffer.put((byte) 0);
            }
            if (mode == BlendFactor.ITEM.flag) {
                buffer.put((byte) 0);
            }
        });
    }

    /**
     * Buys up to count from a listing: the buyer's bag gets them as a new stack (SlotSync), and a
     * listing sold out leaves the market. JUDGEMENT: the stand-in keeps no money, so nothing is paid.
     */
    public final void buy(GameService game, long key, short count) throws IOException {
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(game.inWorld());
        Economy.Stack bought = null;
        synchronized (this) {
            for (Listing listing : this.listings) {
                if (listing.key == key && count > 0) {
                    short taken = (short) Math.min(count, listing.count);
                    listing.count -= taken;
                    if (listing.count == 0) {
                        this.listings.remove(listing);
                    }
                    synchronized (economy) {
                        bought = new Economy.Stack(economy.nextKey++, listing.item, taken);
                        holdings.bag.put(bought.key, bought);
                    }
                    break;
                }
            }
        }
        if (bought != null) {
            Economy.Stack stack = bought;
            game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
                buffer.put(Economy.BAG);
                Economy.writeStack(buffer, stack);
            });
        }
    }
}
