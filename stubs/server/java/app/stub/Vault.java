package app.stub;

import app.ui.Config2;
import app.ui.ConnectionState;
import app.ui.IntPayload;
import app.ui.StateLoader;
import app.ui.ValueChangeAction;
import app.ui.VaultPage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the points shop, the client's vault window
 * (ShopScreen). On entering the world it sends the settings record (StateLoader), the client's own
 * defaults with the vault's flag set, and the account's points (ValueChangeAction); the window's
 * page request (IntPayload) is answered with that page of the account's vault entries (VaultPage).
 * Points are bought with money, which a stand-in doesn't take: as a billing stand-in, it answers
 * unpaid, and an account holds no points and no entries unless a test's own call gives them.
 */
public final class Vault {
    /** Entries a page, as the window's pager counts them (MenuActionHandler). */
    public static final int PAGE = 10;
    /** The settings record's flag bit that opens the vault window (StateLoader). */
    public static final byte OPEN = 64;

    /** One entry: the item, the amount, the seller's id, the time in epoch seconds and its state's text id. */
    public static final class Entry {
        public final short item;
        public final long amount, seller, time;
        public final short state;

        public Entry(short item, long amount, long seller, long time, short state) {
            this.item = item;
            this.amount = amount;
            this.seller = seller;
            this.time = time;
            this.state = state;
        }
    }

    /** An account's points, those still pending, and its entries, newest last. */
    public static final class Holding {
        public int points, pending;
        public final List<Entry> entries = new ArrayList<>();
    }

    public final Map<Long, Holding> holdings = new ConcurrentHashMap<>();

    public final Holding of(StandInServer.Account account) {
        return this.holdings.computeIfAbsent(account.id, id -> new Holding());
    }

    public final void enter(GameService game) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, StateLoader.class), Vault::writeSettings);
        Holding holding = this.of(game.account);
        game.link.send(game.id(ConnectionState.IN_GAME, ValueChangeAction.class), buffer -> buffer.putInt(holding.points).putInt(holding.pending));
    }

    /** Takes the window's page request; false for any other message. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type != IntPayload.class) {
            return false;
        }
        int page = Math.max(0, message.getInt());
        Holding holding = this.of(game.account);
        game.link.send(game.id(ConnectionState.IN_GAME, VaultPage.class), buffer -> {
            buffer.putInt(page);
            synchronized (holding.entries) {
                // Newest first, ten a page.
                int from = Math.min(holding.entries.size(), page * PAGE), to = Math.min(holding.entries.size(), from + PAGE);
                buffer.put((byte) (to - from));
                for (int i = holding.entries.size() - 1 - from; i >= holding.entries.size() - to; i--) {
                    Entry entry = holding.entries.get(i);
                    buffer.putShort(entry.item).putLong(entry.amount).putLong(entry.seller).putLong(entry.time).putShort(entry.state);
                }
            }
        });
        return true;
    }

    /**
     * The settings record as StateLoader reads it: the client's own defaults (the stand-in has no
     * settings of its own), its flag byte with the vault's bit, and empty id tables and map flags.
     */
    public static void writeSettings(ByteBuffer buffer) {
        buffer.put(Config2.maxLevel).putShort(Config2.minimumHighTierFee).putFloat(Config2.feeRate);
        buffer.putShort(Config2.minimumFee).putShort(Config2.minimumCardFee).putShort(Config2.maximumFee);
        buffer.putInt(Config2.baseXpRate).put(Config2.maxRank).putShort(Config2.minX).putShort(Config2.minY);
        buffer.putDouble(Config2.boostMultiplier);
        int bits = (Config2.debug ? 1 : 0) | (Config2.skipIntro ? 2 : 0) | (Config2.soundOn ? 8 : 0) | (Config2.musicOn ? 16 : 0) | (Config2.fastMode ? 32 : 0);
        buffer.put((byte) (bits | OPEN));
        // The level ids, the blocked modifiers, the unit, reward and item ids, the map flags.
        buffer.putShort((short) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).put((byte) 0).putShort((short) 0);
    }
}
