package app.stub;

import app.ui.BlendFactor;
import app.ui.CancelListingAction;
import app.ui.ConnectionState;
import app.ui.EntryBlock;
import app.ui.EntryRecord;
import app.ui.EntryTableReader;
import app.ui.EntryWriter;
import app.ui.FocusTracker;
import app.ui.ListingAction;
import app.ui.OpenTabAction;
import app.ui.PurchasePacket;
import app.ui.ResourceParser;
import app.ui.ResourceTableReader;
import app.ui.SlotSync;
import app.ui.StatePacket3;
import app.ui.UnitStatePacket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Part of the stand-in server (see StandInServer): the global market (broker), kept in memory for
 * as long as the server runs. A search of the item listings (EntryBlock) answers a page of them
 * (ResourceParser); buying from a listing (ListingAction for one, PurchasePacket for several)
 * takes that many from it into the buyer's bag (Economy's holdings). A character sells too: the
 * market data of an item (EntryWriter) answers its listings (UnitStatePacket), listing a bag stack
 * (StatePacket3) takes it from the bag into a new listing, the own listings (EntryBlock of kind
 * OWN_LISTINGS) show what is left and sold of each, and cancelling one (CancelListingAction) gives
 * back what is left of it. The price list (EntryRecord) answers a page of the listed items with
 * their listings (ResourceTableReader), and the auction history (OpenTabAction) an empty one.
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
        /** The selling character's id (0: the market's own listing), and how many of it were bought. */
        public long seller;
        public short sold;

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
    /** The last own-listings request of each character (its token and page), answered again after a cancel. */
    public final Map<Long, short[]> ownPages = new ConcurrentHashMap<>();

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
        } else if (type == EntryWriter.class && message.get() == BlendFactor.ITEM.flag) {
            this.sendItemData(game, message.getShort());
        } else if (type == StatePacket3.class && message.get() == BlendFactor.ITEM.flag) {
            this.list(game, message.getLong(), message.getInt(), message.getShort());
        } else if (type == CancelListingAction.class) {
            this.cancel(game, message.getLong());
        } else if (type == EntryRecord.class) {
            this.sendPrices(game, message);
        } else if (type == OpenTabAction.class) {
            // The auction history (EntryTableReader): the stand-in's market holds no auctions.
            game.link.send(game.id(ConnectionState.IN_GAME, EntryTableReader.class), buffer -> buffer.put((byte) 0));
        } else if (type == EntryWriter.class || type == StatePacket3.class) {
            // A monster's market data or listing: the stand-in's market holds items only.
        } else {
            return false;
        }
        return true;
    }

    /**
     * A page of the item listings (ResourceParser: the request's token, the kind, the page, the
     * listings' total; each listing as its key, kind ITEM, price, start and end time, count and
     * item; no average prices), or of the character's own (kind OWN_LISTINGS: each also with its
     * state, 0 while it runs, and how many were bought, before the item). The stand-in lists items
     * only: a search of monsters finds none.
     */
    public final void search(GameService game, byte token, byte mode, short page) throws IOException {
        List<Listing> shown = new ArrayList<>();
        int total = 0;
        boolean own = mode == BlendFactor.OWN_LISTINGS.flag;
        if (own) {
            this.ownPages.put(game.inWorld().id, new short[] {token, page});
        }
        if (mode == BlendFactor.ITEM.flag || own) {
            synchronized (this) {
                List<Listing> listed = new ArrayList<>();
                for (Listing listing : this.listings) {
                    if (!own || listing.seller == game.inWorld().id) {
                        listed.add(listing);
                    }
                }
                total = listed.size();
                int from = Math.min(total, Math.max(0, page) * PAGE);
                shown.addAll(listed.subList(from, Math.min(total, from + PAGE)));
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
                if (own) {
                    buffer.put((byte) 0).putShort(listing.sold);
                }
                buffer.putShort(listing.item);
                buffer.put((byte) 0);
            }
            if (mode == BlendFactor.ITEM.flag) {
                buffer.put((byte) 0);
            }
        });
    }

    /**
     * A page of the price list (ResourceTableReader: the request's token, kind and page, the
     * items' total, and per item its average listed price, no reference prices (-1) and its
     * listings as price, count and key, cheapest first). When the client sorts the items itself it
     * names those of the page, and the total is its own (-1); else the page is of the items listed,
     * by id. JUDGEMENT: the stand-in ignores the sort and filters, as its search does (the names
     * and categories are the client's).
     */
    public final void sendPrices(GameService game, ByteBuffer message) throws IOException {
        byte token = message.get(), mode = message.get();
        message.get();
        short page = message.getShort();
        short[] named = new short[message.get() & 255];
        for (int i = 0; i < named.length; i++) {
            named[i] = message.getShort();
        }
        TreeMap<Short, List<Listing>> byItem = new TreeMap<>();
        synchronized (this) {
            for (Listing listing : this.listings) {
                byItem.computeIfAbsent(listing.item, item -> new ArrayList<>()).add(listing);
            }
        }
        List<Short> items = new ArrayList<>();
        for (short item : named) {
            items.add(item);
        }
        if (named.length == 0) {
            List<Short> listed = new ArrayList<>(byItem.keySet());
            items = listed.subList(Math.min(listed.size(), page * PAGE), Math.min(listed.size(), page * PAGE + PAGE));
        }
        List<Short> shown = items;
        int total = named.length == 0 ? byItem.size() : -1;
        game.link.send(game.id(ConnectionState.IN_GAME, ResourceTableReader.class), buffer -> {
            buffer.put(token).put(mode).putShort(page).putInt(total);
            buffer.put((byte) shown.size());
            for (short item : shown) {
                List<Listing> listed = new ArrayList<>(byItem.getOrDefault(item, new ArrayList<>()));
                listed.sort(Comparator.comparingInt(listing -> listing.price));
                buffer.putShort(item).putInt((int) listed.stream().mapToInt(listing -> listing.price).average().orElse(0));
                buffer.putInt(-1).putInt(-1).putInt(-1);
                buffer.put((byte) listed.size());
                for (Listing listing : listed) {
                    buffer.putInt(listing.price).putInt(listing.count).putLong(listing.key);
                }
            }
        });
    }

    /**
     * Buys up to count from a listing, as many as the buyer's balance pays the price of: the buyer
     * pays for them and its bag gets them as a new stack (SlotSync), the selling character is paid
     * (the market's own listing pays no one), each is told its money (MoneyUpdate), and a listing
     * sold out leaves the market.
     */
    public final void buy(GameService game, long key, short count) throws IOException {
        Economy economy = this.server.economy;
        Economy.Holdings holdings = economy.of(game.inWorld());
        Economy.Stack bought = null;
        Economy.Holdings seller = null;
        long sellerId = 0;
        synchronized (this) {
            for (Listing listing : this.listings) {
                if (listing.key == key && count > 0) {
                    synchronized (economy) {
                        short taken = (short) Math.min(Math.min(count, listing.count), holdings.money / Math.max(1, listing.price));
                        if (taken <= 0) {
                            break;
                        }
                        listing.count -= taken;
                        listing.sold += taken;
                        if (listing.count == 0) {
                            this.listings.remove(listing);
                        }
                        bought = new Economy.Stack(economy.nextKey++, listing.item, taken);
                        holdings.bag.put(bought.key, bought);
                        holdings.money -= taken * listing.price;
                        sellerId = listing.seller;
                        seller = economy.holdings.get(listing.seller);
                        if (seller != null) {
                            seller.money += taken * listing.price;
                        }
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
            economy.sendMoney(game, holdings);
            System.out.println("market: " + game.inWorld().name + " buys " + stack.count + " of item " + stack.item + ", " + holdings.money + " money left");
        }
        if (seller != null) {
            for (GameService other : this.server.games) {
                if (other.inWorld() != null && other.inWorld().id == sellerId) {
                    economy.sendMoney(other, seller);
                }
            }
        }
    }

    /**
     * An item's market data (UnitStatePacket): kind ITEM, the item, its average listed price, no
     * reference prices (-1), and each listing of it as price, count and key.
     */
    public final void sendItemData(GameService game, short item) throws IOException {
        List<Listing> listed = new ArrayList<>();
        synchronized (this) {
            for (Listing listing : this.listings) {
                if (listing.item == item) {
                    listed.add(listing);
                }
            }
        }
        int average = (int) listed.stream().mapToInt(listing -> listing.price).average().orElse(0);
        game.link.send(game.id(ConnectionState.IN_GAME, UnitStatePacket.class), buffer -> {
            buffer.put(BlendFactor.ITEM.flag);
            buffer.putShort(item);
            buffer.putInt(average);
            buffer.putInt(-1).putInt(-1).putInt(-1);
            buffer.put((byte) listed.size());
            for (Listing listing : listed) {
                buffer.putInt(listing.price).putInt(listing.count).putLong(listing.key);
            }
        });
    }

    /**
     * Lists count of a bag stack at a price: they leave the bag into a new listing of the character,
     * and the item's market data comes again with it. A stack it doesn't hold that many of is no listing.
     */
    public final void list(GameService game, long key, int price, short count) throws IOException {
        Economy economy = this.server.economy;
        Economy.Stack stack = economy.of(game.inWorld()).bag.get(key);
        if (stack == null || price <= 0 || count <= 0 || count > stack.count) {
            return;
        }
        short item = stack.item;
        economy.sendCount(game, economy.take(economy.of(game.inWorld()), key, count));
        Listing listing = new Listing(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE, item, count, price, (int) (System.currentTimeMillis() / 1000L));
        listing.seller = game.inWorld().id;
        synchronized (this) {
            this.listings.add(listing);
        }
        this.sendItemData(game, item);
    }

    /**
     * The broker, as a script at its counter opens it ("//broker"): the market window (FocusTracker,
     * 1) with its seller tab, where a bag stack is listed.
     */
    public final void open(GameService game) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, FocusTracker.class), buffer -> buffer.put((byte) 1));
    }

    /**
     * Cancels one of the character's listings: what is left of it comes back into the bag as a new
     * stack, and the own listings' page it last asked for comes again without it.
     */
    public final void cancel(GameService game, long key) throws IOException {
        Listing cancelled = null;
        synchronized (this) {
            for (Listing listing : this.listings) {
                cancelled = listing.key == key && listing.seller == game.inWorld().id ? listing : cancelled;
            }
            this.listings.remove(cancelled);
        }
        if (cancelled == null) {
            return;
        }
        Economy economy = this.server.economy;
        Economy.Stack back;
        synchronized (economy) {
            back = new Economy.Stack(economy.nextKey++, cancelled.item, cancelled.count);
            economy.of(game.inWorld()).bag.put(back.key, back);
        }
        game.link.send(game.id(ConnectionState.IN_GAME, SlotSync.class), buffer -> {
            buffer.put(Economy.BAG);
            Economy.writeStack(buffer, back);
        });
        short[] asked = this.ownPages.get(game.inWorld().id);
        if (asked != null) {
            this.search(game, (byte) asked[0], BlendFactor.OWN_LISTINGS.flag, asked[1]);
        }
    }
}
